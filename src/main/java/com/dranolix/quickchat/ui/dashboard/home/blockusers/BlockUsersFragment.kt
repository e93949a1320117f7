/*
 * Lists blocked users and lets each one be unblocked from its row. setup sets the toolbar, sends a
 * fetch intent to BlockUserViewModel and starts collecting its state flow. A Success state fills
 * dataArray and builds the adapter, whose row callback sends an unblock intent and removes that
 * row locally. The loader follows the Loading state and is hidden by every result state, and
 * errors are shown through the activity.
 */
package com.dranolix.quickchat.ui.dashboard.home.blockusers

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.FragmentBlockUserBinding
import com.dranolix.quickchat.network.models.response.Data
import com.dranolix.quickchat.ui.dashboard.home.blockusers.adapter.BlockUsersAdapter
import com.dranolix.quickchat.util.apiError
import com.dranolix.quickchat.util.showError
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BlockUsersFragment :
    Hilt_BlockUsersFragment<FragmentBlockUserBinding>(FragmentBlockUserBinding::inflate) {

    private val viewModel: BlockUserViewModel by viewModels()
    /**
     * Reassigned on each Success. The row callback reads this field when a row is tapped, which
     * only happens after it has been set.
     */
    lateinit var adapter: BlockUsersAdapter


    /**
     * Holds the fetched rows. setAdapter hands it to the adapter, and its emptiness decides
     * whether txtNoData or the recycler is shown.
     */
    val dataArray = ArrayList<Data>()

    override fun setup() {
        setValue()
        setClickEvent()
        // send suspends, so the fetch runs in its own coroutine, separate from the collector
        // launched by observer.
        apiCall()
        observer()
    }

    private fun apiCall() {
        lifecycleScope.launch {
            viewModel.getBlockUserIntent().send(BlockUserViewModel.BlockUserIntent.GetBlockUserRequest)
        }
    }

    private fun setAdapter(data: ArrayList<Data>) {
        // Unblocks the tapped user, then drops the row from the list
        adapter = BlockUsersAdapter(requireActivity(), data) { datas, position ->
            lifecycleScope.launch {
                // The row is removed right after the intent is sent, without waiting for an
                // UnBlockSuccess state.
                viewModel.getBlockUserIntent().send(
                    BlockUserViewModel.BlockUserIntent.UnBlockUserRequest(
                        datas.Id, position
                    )
                )

                adapter.removeData(position)
                adapter.notifyDataSetChanged()

                // Reads dataArray, the list given to setAdapter, to choose between the no-data
                // text and the list.
                if (dataArray.isEmpty()) {
                    binding.txtNoData.visibility = View.VISIBLE
                    binding.recycler.visibility = View.GONE
                } else {
                    binding.txtNoData.visibility = View.GONE
                    binding.recycler.visibility = View.VISIBLE
                }

            }
        }
        binding.recycler.adapter = adapter
    }

    private fun observer() {
        lifecycleScope.launch {
            viewModel.getStateFlow().collect { result ->
                when (result) {
                    BlockUserViewModel.BlockUserState.Idle -> {}
                    BlockUserViewModel.BlockUserState.Loading -> {
                        showLoader()
                    }

                    is BlockUserViewModel.BlockUserState.Success -> {
                        hideLoader()
                        // Appends the response rows to those already held. An empty result shows
                        // txtNoData and hides the recycler.
                        dataArray.addAll(result.response.data)

                        if (dataArray.isEmpty()) {
                            binding.txtNoData.visibility = View.VISIBLE
                            binding.recycler.visibility = View.GONE
                        } else {
                            binding.txtNoData.visibility = View.GONE
                            binding.recycler.visibility = View.VISIBLE
                        }

                        // Builds a new adapter on every Success, replacing the one set before.
                        setAdapter(dataArray)
                    }

                    is BlockUserViewModel.BlockUserState.UnBlockSuccess -> {
                        hideLoader()
                    }

                    is BlockUserViewModel.BlockUserState.BlockSuccess -> {
                        hideLoader()
                    }

                    is BlockUserViewModel.BlockUserState.Error -> {
                        hideLoader()
                        // Request errors go to apiError and failure messages go to showError, with
                        // the loader hidden first in both cases.
                        requireActivity().apiError(result.requestError)
                    }

                    is BlockUserViewModel.BlockUserState.FailedMessage -> {
                        hideLoader()
                        requireActivity().showError(result.message)
                    }
                }
            }
        }
    }

    private fun setValue() {
        binding.toolbar.textTitle.text = getString(R.string.block_user)
    }

    private fun setClickEvent() {
        // Goes back one step in the navigation graph.
        binding.toolbar.imgBack.setOnClickListener {
            findNavController().navigateUp()
        }
    }

}
