/*
 * Shows a paged list of users that can be added as friends, narrowed by the text in the search
 * box, and sends an add request when a row is tapped. Requests go to AddFriendViewModel as
 * intents, and its state flow comes back through observer, which fills the adapter and updates the
 * paging flags. The scroll listener reads and sets the same flags: currentPage, isLoadings and
 * isLastPages. A separate InviteFriendsViewModel sends email invites from a dialog and reports the
 * result in its own state flow.
 */
package com.dranolix.quickchat.ui.dashboard.home.addfriend

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.FragmentAddFriendBinding
import com.dranolix.quickchat.network.models.response.GetAllUserData
import com.dranolix.quickchat.ui.dashboard.home.addfriend.adapter.AddFriendListAdapter
import com.dranolix.quickchat.ui.dashboard.home.inviteFriends.InviteFriendsViewModel
import com.dranolix.quickchat.util.DelayedTextWatcher
import com.dranolix.quickchat.util.PaginationScrollListener
import com.dranolix.quickchat.util.apiError
import com.dranolix.quickchat.util.isNotEmpty
import com.dranolix.quickchat.util.showError
import com.dranolix.quickchat.util.showInviteDialog
import com.dranolix.quickchat.util.value
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class AddFriendFragment :
    Hilt_AddFriendFragment<FragmentAddFriendBinding>(FragmentAddFriendBinding::inflate) {
    val viewModel: AddFriendViewModel by viewModels()
    /**
     * The page number for the next request, counting from 1. Every request asks for 10 items.
     */
    var currentPage = 1
    private val getAllUserData = ArrayList<GetAllUserData>()
    lateinit var adapter: AddFriendListAdapter
    /**
     * While this is true, the scroll listener starts no new page load. Success, Error and
     * FailedMessage set it back to false.
     */
    internal var isLoadings = false
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Set to true when a page comes back with no items, which stops the scroll listener. Each new
     * search or reset sets it back to false.
     */
    internal var isLastPages = false
    /**
     * True only while the list shows results from a search submitted on the keyboard. The
     * empty-text watcher reloads the full list only in that case.
     */
    internal var isSearch = false
    /**
     * Holds the user of the last add tap. The AddFriendSuccess handler removes that user's row,
     * wherever the list has moved it since, and nothing if the list no longer holds it.
     */
    internal var addedUser: GetAllUserData? = null
    internal val inviteFriendsViewModel: InviteFriendsViewModel by viewModels()

    /**
     * The order matters: setAdapter creates the adapter and layout manager that init and
     * pagination use. The collectors in observer then receive the results of the first request.
     */
    override fun setup() {
        setAdapter()
        init()
        setValue()
        setClickEvent()
        setSearch()
        observer()
        pagination()
    }

    private fun setValue() {
        binding.toolbar.textTitle.text = getString(R.string.add_friend)
    }

    private fun setClickEvent() {
        binding.cardInvite.setOnClickListener {
            showInviteDialog(onInvite = { email ->
                lifecycleScope.launch {
                    inviteFriendsViewModel.inviteFriendsIntent.send(InviteFriendsViewModel.InviteFriendsIntent.InviteFriendRequest(email))
                }
            })
        }
        binding.toolbar.imgBack.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    /**
     * Loads page 1 from scratch, using the current search text. It does not reset isLastPages, so
     * callers that need it cleared do that first.
     */
    private fun init() {
        lifecycleScope.launch{
            currentPage = 1
            // Replaces the list the adapter shows, so the next Success fills an empty list instead
            // of appending to old rows.
            adapter.data = ArrayList()
            viewModel.getAddFriendIntent().send(
                AddFriendViewModel.AddFriendIntent.GetAddFriendRequest(
                    currentPage, 10, binding.edtSearch.value()
                )
            )
        }
    }

    private fun setAdapter() {
        linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recycler.layoutManager = linearLayoutManager
        // The tapped user is stored before the request is sent, so the AddFriendSuccess handler
        // knows which row to drop.
        adapter = AddFriendListAdapter(requireContext(), getAllUserData,
            onClick = { getAllUserData, _ ->
                addedUser = getAllUserData
                lifecycleScope.launch {
                    viewModel.getAddFriendIntent().send(
                        AddFriendViewModel.AddFriendIntent.AddFriendRequest(id = getAllUserData.id)
                    )
                }
            }
        )
        binding.recycler.adapter = adapter
    }

    private fun setSearch() {
        // The callback sets the search icon from the text: a close icon while there is text, a
        // search icon when it is empty. The icon's tag is changed with it.
        DelayedTextWatcher.attach(binding.edtSearch) { text ->
            if (text.isEmpty()) {
                // When a submitted search is cleared, for example by deleting the text, the full
                // list is loaded again from page 1 with paging turned back on.
                if (isSearch){
                    isSearch = false
                    isLastPages = false
                    currentPage = 1
                    init()
                }
                binding.imgSearch.setImageResource(R.drawable.search)
                binding.imgSearch.tag = getString(R.string.search_)
            } else {
                binding.imgSearch.setImageResource(R.drawable.close)
                binding.imgSearch.tag = getString(R.string.close)
            }
        }

        // A search runs only when the keyboard's search action is used, not on each keystroke.
        binding.edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(binding.edtSearch)
                if (binding.edtSearch.isNotEmpty()) {
                    lifecycleScope.launch {
                        // The reset runs on the main thread before the request is sent, so the
                        // Success for page 1 fills an empty adapter.
                        withContext(Dispatchers.Main.immediate) {
                            currentPage = 1
                            adapter.updateData(emptyList())
                            isSearch = true
                            isLastPages = false
                        }
                        viewModel.getAddFriendIntent().send(AddFriendViewModel.AddFriendIntent.GetAddFriendRequest(
                            currentPage, 10, binding.edtSearch.text.toString().trim()))
                        hideLoader()
                    }
                }
                // Returning true consumes the search action. Returning false lets other actions
                // keep their default handling.
                true
            } else {
                false
            }
        }
        // This icon clears the search. It does something only while the box has text, that is,
        // while it shows the close icon.
        binding.imgSearch.setOnClickListener {
            hideKeyboard(binding.edtSearch)
            if (binding.edtSearch.text.toString().isNotEmpty()) {
                binding.edtSearch.setText("")
                binding.imgSearch.setImageResource(R.drawable.search)
                isSearch = false
                // Holds back the scroll listener until the Success of this reload clears the flag.
                // If the reload fails, currentPage stays at 1 because it is not above 1.
                isLoadings = true
                isLastPages = false
                init()
            }
        }
    }

    private fun pagination() {
        binding.recycler.addOnScrollListener(object :
            PaginationScrollListener(linearLayoutManager) {
            override fun loadMoreItems() {
                // Raised before the request goes out and lowered in the Success, Error and
                // FailedMessage handlers, so the listener does not start a second load while one is
                // running.
                isLoadings = true
                // The page number goes up before the request is sent. If that request fails, the
                // number is stepped back so the next scroll asks for the same page again.
                currentPage++
                lifecycleScope.launch {
                    viewModel.getAddFriendIntent().send(
                        AddFriendViewModel.AddFriendIntent.GetAddFriendRequest(
                            currentPage, 10, binding.edtSearch.text.toString().trim()
                        )
                    )
                }
            }

            override fun isLastPage(): Boolean {
                return isLastPages
            }

            override fun isLoading(): Boolean {
                return isLoadings
            }
        })
    }

    // A failed page load steps the page number back, so the next scroll asks for it again.
    private fun stepBackFailedPage() {
        // The step back happens only while a page load is pending. An error from an add request,
        // with no load pending, leaves the page number alone. For example, if page 3 fails,
        // currentPage drops to 2 and the next scroll asks for page 3 again.
        if (isLoadings) {
            isLoadings = false
            if (currentPage > 1) currentPage--
        }
    }

    /**
     * Two collectors run in the fragment's lifecycleScope: one for listing and adding friends, one
     * for invites.
     */
    private fun observer() {
        lifecycleScope.launch {
            viewModel.getStateFlow().collect { state ->
                when (state) {
                    is AddFriendViewModel.AddFriendState.Idle -> {
                    }

                    is AddFriendViewModel.AddFriendState.Loading -> {
                        showLoader()
                    }

                    is AddFriendViewModel.AddFriendState.Success -> {
                        hideLoader()
                        isLoadings = false
                        // Each page is added after the rows already shown, so page 2 adds its
                        // items below those of page 1.
                        adapter.data.addAll(state.response.data)
                        // The "no data" text appears only when the whole list is empty, not when
                        // just the latest page is empty.
                        if (adapter.data.isEmpty()) {
                            binding.recycler.visibility = View.GONE
                            binding.txtNoData.visibility = View.VISIBLE
                        } else {
                            binding.recycler.visibility = View.VISIBLE
                            binding.txtNoData.visibility = View.GONE
                        }
                        adapter.notifyDataSetChanged()
                        // An empty page marks the end of the list. For example, if page 4 returns
                        // 0 items after three full pages, the listener stops asking for more.
                        if (state.response.data.isEmpty()) {
                            isLastPages = true
                        }
                    }

                    is AddFriendViewModel.AddFriendState.AddFriendSuccess -> {
                        hideLoader()
                        // Looks up the row of the user whose add button was tapped.
                        val postion = adapter.data.indexOf(addedUser)
                        // indexOf gives -1 when addedUser is null or no longer in the list. In
                        // that case no row is removed.
                        if (postion >= 0) {
                            adapter.data.removeAt(postion)
                            adapter.notifyItemRemoved(postion)
                        }
                        adapter.notifyDataSetChanged()
                    }

                    is AddFriendViewModel.AddFriendState.Error -> {
                        hideLoader()
                        stepBackFailedPage()
                        requireActivity().apiError(state.requestError)
                    }

                    is AddFriendViewModel.AddFriendState.FailedMessage -> {
                        hideLoader()
                        stepBackFailedPage()
                        requireActivity().showError(state.message)
                    }
                }
            }
        }
        // Invite results only show a loader, a toast or an error. They do not change the friend
        // list.
        lifecycleScope.launch {
            inviteFriendsViewModel.stateFlow.collect { state ->
                when (state) {
                    is InviteFriendsViewModel.InviteFriendsState.Idle -> {}
                    is InviteFriendsViewModel.InviteFriendsState.Loading -> {
                        showLoader()
                    }

                    is InviteFriendsViewModel.InviteFriendsState.InviteFriendSuccess -> {
                        hideLoader()
                        // The toast shows the server's response message for the invite.
                        Toast.makeText(requireContext(), state.response.message, Toast.LENGTH_LONG)
                            .show()
                    }

                    is InviteFriendsViewModel.InviteFriendsState.Error -> {
                        hideLoader()
                        requireActivity().apiError(state.requestError)
                    }

                    is InviteFriendsViewModel.InviteFriendsState.FailedMessage -> {
                        hideLoader()
                        requireActivity().showError(state.message)
                    }
                }
            }
        }
    }
}
