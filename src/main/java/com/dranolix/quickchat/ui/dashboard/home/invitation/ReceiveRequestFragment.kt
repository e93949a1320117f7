/*
 * Shows the invitations the user has received and lets them accept or reject each one. Every
 * resume and every swipe-to-refresh sends GetReceivedInvitationRequest to InvitationViewModel.
 * States collected from stateFlow hide the loader, and only GetReceivedInvitationSuccess rebuilds
 * the list, switching between the recycler and a no-data text. Accept and reject taps send the
 * matching intent with the sender id and remove the row locally without waiting for the result.
 */
package com.dranolix.quickchat.ui.dashboard.home.invitation

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dranolix.quickchat.databinding.FragmentReceiveBinding
import com.dranolix.quickchat.network.models.response.GetReceivedInvitationData
import com.dranolix.quickchat.ui.dashboard.home.invitation.adapter.ReceivedRequestListAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ReceiveRequestFragment:Hilt_ReceiveRequestFragment<FragmentReceiveBinding>(FragmentReceiveBinding::inflate) {
    lateinit var adapter: ReceivedRequestListAdapter
    val viewModel: InvitationViewModel by viewModels()
    /**
     * Working copy of the received invitations; it is passed to the adapter and edited in place
     * when a row is accepted or rejected.
     */
    var data = arrayListOf<GetReceivedInvitationData>()
    /**
     * Runs once to attach the refresh listener and start collecting, while the fetch lives in
     * onResume so returning to the screen reloads the list.
     */
    override fun setup() {
        setupSwipeRefresh()
        observe()
    }
    override fun onResume() {
        super.onResume()
        apiCall()
    }
    private fun apiCall() {
        lifecycleScope.launch {
            viewModel.invitationIntent.send(InvitationViewModel.InvitationIntent.GetReceivedInvitationRequest)
        }
    }
    private fun observe(){
        lifecycleScope.launch {
            // Collects for the life of lifecycleScope; every state is handled, and most only hide
            // the loader.
            viewModel.stateFlow.collect {
                when(it){
                    is InvitationViewModel.InvitationState.Idle -> {}
                    is InvitationViewModel.InvitationState.Loading ->{}
                    is InvitationViewModel.InvitationState.Error ->{
                        hideLoader()
                    }
                    is InvitationViewModel.InvitationState.GetSentInvitationSuccess ->{
                        hideLoader()
                    }
                    is InvitationViewModel.InvitationState.GetAcceptedSuccess ->{
                    hideLoader()
                }
                    is InvitationViewModel.InvitationState.GetRejectedSuccess ->{
                        hideLoader()
                    }
                    is InvitationViewModel.InvitationState.WithdrawInvitationSuccess ->{
                        hideLoader()
                    }
                    is InvitationViewModel.InvitationState.GetReceivedInvitationSuccess -> {
                        hideLoader()
                        binding.swipeRefreshLayout.isRefreshing = false
                        // Builds a fresh list rather than clearing the old one, then copies the
                        // response items into it.
                        data= arrayListOf()
                        data.addAll(it.response.data)
                        // An empty response shows txtNoData and hides the recycler; otherwise a
                        // new adapter is built from data.
                        if(data.isEmpty()) {
                            binding.txtNoData.visibility = View.VISIBLE
                            binding.recycler.visibility = View.GONE
                        }else{
                            binding.txtNoData.visibility = View.GONE
                            binding.recycler.visibility = View.VISIBLE
                            setRecyclerview(data)
                        }
                    }
                    is InvitationViewModel.InvitationState.InvitationSuccess ->{
                        hideLoader()
                    }
                    is InvitationViewModel.InvitationState.FailedMessage ->{
                        hideLoader()
                    }
                }
            }
        }
    }
    private fun setRecyclerview(respose:ArrayList<GetReceivedInvitationData>){
        // The adapter calls back with the invitation, its row position and a status string; only
        // "accept" and "reject" trigger any action.
        adapter= ReceivedRequestListAdapter(requireContext(),respose,){invitation,position,status->
            when(status){
                "accept"->{
                    lifecycleScope.launch {
                        viewModel.invitationIntent.send(InvitationViewModel.InvitationIntent.GetAcceptedInvitationRequest((invitation.SenderId).toString()))
                        // Position indexes data directly, so accepting row 2 of 5 leaves 4 items
                        // and notifyItemRemoved(2) removes that row from the view.
                        data.removeAt(position)
                        adapter.notifyItemRemoved(position)
                    }
                }
                "reject"->{
                    lifecycleScope.launch {
                        viewModel.invitationIntent.send(InvitationViewModel.InvitationIntent.GetRejectedInvitationRequest((invitation.SenderId).toString()))
                        data.removeAt(position)

                        adapter.notifyItemRemoved(position)
                    }
                }
            }
            // After an action, an emptied list switches to the no-data text; otherwise a new
            // adapter is built over the remaining items.
            if(data.isEmpty()) {
                binding.txtNoData.visibility = View.VISIBLE
                binding.recycler.visibility = View.GONE
            }else{
                binding.txtNoData.visibility = View.GONE
                binding.recycler.visibility = View.VISIBLE
                setRecyclerview(data)
            }

        }
        binding.recycler.adapter=adapter
    }
    private fun setupSwipeRefresh() {
        // The spinner shows from setup until the first received-invitation success clears it.
        binding.swipeRefreshLayout.isRefreshing=true
        binding.swipeRefreshLayout.setOnRefreshListener {
            apiCall()
        }
    }
}
