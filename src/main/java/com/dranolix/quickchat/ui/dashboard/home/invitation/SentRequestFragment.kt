/*
 * Shows the invitations the user has sent and lets each be withdrawn. Requests go out as intents
 * on the view model's `invitationIntent` channel, and results come back on its `stateFlow`, which
 * `observe` collects. Only `GetSentInvitationSuccess` changes the screen: it replaces `data`, then
 * shows either the empty-state text or the list. Tapping a row sends a withdraw intent, removes
 * that row locally and rebuilds the adapter.
 */
package com.dranolix.quickchat.ui.dashboard.home.invitation

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dranolix.quickchat.databinding.FragmentSentBinding
import com.dranolix.quickchat.network.models.response.GetSendInvitationData
import com.dranolix.quickchat.ui.dashboard.home.invitation.InvitationViewModel.InvitationIntent
import com.dranolix.quickchat.ui.dashboard.home.invitation.InvitationViewModel.InvitationState
import com.dranolix.quickchat.ui.dashboard.home.invitation.adapter.SentRequestListAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SentRequestFragment : Hilt_SentRequestFragment<FragmentSentBinding>(FragmentSentBinding::inflate) {

   /**
    * Assigned only in `setRecyclerview`, so it must not be read before the first successful load.
    */
   lateinit var adapter: SentRequestListAdapter
   val viewModel: InvitationViewModel by viewModels()
   /**
    * Replaced on every successful load, and handed to the adapter, so the adapter and the click
    * handler share this list.
    */
   var data = ArrayList<GetSendInvitationData>()


   /**
    * Starts collecting states here, while the actual request is sent from `onResume`.
    */
   override fun setup() {
      setupSwipeRefresh()
      observe()

   }

   /**
    * Requests the list again each time the fragment resumes, so the list is refreshed when the
    * user returns.
    */
   override fun onResume() {
      super.onResume()
      apiCall()

   }

   private fun setupSwipeRefresh() {
      // The spinner is set only here and cleared only by `GetSentInvitationSuccess`; the other
      // states leave it spinning.
      binding.swipeRefreshLayout.isRefreshing = true
      binding.swipeRefreshLayout.setOnRefreshListener {
         apiCall()
      }


   }

   private fun apiCall() {
      // A coroutine is needed because `send` on the channel suspends.
      lifecycleScope.launch {
         viewModel.invitationIntent.send(InvitationIntent.GetSentInvitationRequest)
      }
   }

   private fun observe() {
      lifecycleScope.launch {
         viewModel.stateFlow.collect {
            when (it) {
               is InvitationState.Idle -> {

               }
               is InvitationState.Loading -> {

               }
               is InvitationState.FailedMessage -> {
                  hideLoader()
               }

               is InvitationState.Error -> {
                  hideLoader()
               }
               is InvitationState.InvitationSuccess -> {
                  hideLoader()
               }

               is InvitationState.WithdrawInvitationSuccess -> {
                  hideLoader()
               }

               is InvitationState.GetReceivedInvitationSuccess -> {
                  hideLoader()
               }

               is InvitationState.GetSentInvitationSuccess -> {
                  binding.swipeRefreshLayout.isRefreshing = false
                  hideLoader()
                  // A fresh list means a reload replaces the rows instead of appending to them.
                  // For example, 3 returned items give a size of 3 and a visible recycler.
                  data = java.util.ArrayList()
                  data.addAll(it.response.data)
                  if (data.isEmpty()) {
                     binding.txtNoData.visibility = View.VISIBLE
                     binding.recycler.visibility = View.GONE
                  } else {
                     binding.txtNoData.visibility = View.GONE
                     binding.recycler.visibility = View.VISIBLE
                     setRecyclerview(data)
                  }
               }

               is InvitationState.GetAcceptedSuccess -> {
                  hideLoader()
               }

               is InvitationState.GetRejectedSuccess -> {
                  hideLoader()
               }

            }
         }
      }
   }

   fun setRecyclerview(respose: ArrayList<GetSendInvitationData>) {

      // Withdraws the invitation, then drops it from the list and rebuilds the view
      adapter = SentRequestListAdapter(requireContext(),respose) { data, pos ->

         lifecycleScope.launch {
            viewModel.invitationIntent.send(InvitationIntent.WithdrawInvitationRequest(data.ReceiverId.toString()))
            // Removal uses the adapter position read when the row was tapped; the list passed
            // to the adapter is this same field, so both stay in step.
            this@SentRequestFragment.data.removeAt(pos)
            adapter.notifyItemRemoved(pos)
            // For example, with one row at position 0, removing it empties the list and shows the
            // no-data text.
            if (this@SentRequestFragment.data.isEmpty()) {
               binding.txtNoData.visibility = View.VISIBLE
               binding.recycler.visibility = View.GONE
            } else {
               binding.txtNoData.visibility = View.GONE
               binding.recycler.visibility = View.VISIBLE
               // Rebuilding the adapter recomputes every row position after the removal.
               setRecyclerview(this@SentRequestFragment.data)
            }
         }

      }
      binding.recycler.adapter = adapter
   }
}
