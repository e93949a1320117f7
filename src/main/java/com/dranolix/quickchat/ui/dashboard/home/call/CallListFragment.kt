/*
 * Builds the calls tab. It shows an empty-state message where the list would be, sets the toolbar
 * title and search hint, and wires the toolbar buttons. setup runs three steps in order: set up
 * the list, set the toolbar text, then attach the click and text handlers. Typing in the search
 * box only switches the search and clear icon; it never changes the list.
 */
package com.dranolix.quickchat.ui.dashboard.home.call

import android.view.View
import androidx.navigation.fragment.findNavController
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.FragmentCallListBinding
import com.dranolix.quickchat.ui.dashboard.DashboardFragmentDirections
import com.dranolix.quickchat.ui.dashboard.home.call.adapter.CallListAdapter
import com.dranolix.quickchat.util.DelayedTextWatcher
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CallListFragment :
    Hilt_CallListFragment<FragmentCallListBinding>(FragmentCallListBinding::inflate) {
    override fun setup() {
        setRecyclerView()
        setValue()
        setClickEvent()
    }

    /**
     * The list starts invisible with the no-data text showing, and its adapter is built from the
     * context alone.
     */
    private fun setRecyclerView() {
        binding.recyclerChat.visibility = View.INVISIBLE
        binding.txtNoData.visibility = View.VISIBLE
        binding.recyclerChat.adapter = CallListAdapter(requireContext())
    }

    private fun setValue() {
        binding.toolbar.textTitle.text = getString(R.string.calls)
        binding.toolbar.edtSearch.hint = getString(R.string.search_call)
        // The notification and add icons are hidden on this tab.
        binding.toolbar.frmNotification.visibility = View.GONE
        binding.toolbar.imgAdd.visibility = View.GONE
    }

    /**
     * Both navigations use safe calls all the way along, so a tap does nothing if this fragment is
     * not nested two levels deep.
     */
    private fun setClickEvent() {
        // Navigation goes through the grandparent fragment's controller
        binding.toolbar.imgSetting.setOnClickListener {
            (parentFragment?.parentFragment)?.findNavController()?.navigate(
                DashboardFragmentDirections.navigateToSetting()
            )
        }
        binding.toolbar.imgAdd.setOnClickListener {
            (parentFragment?.parentFragment)?.findNavController()?.navigate(
                DashboardFragmentDirections.navigateToAddFriend()
            )
        }
        // Emptying the box also resets the icon to the search image straight away.
        binding.toolbar.imgSearchCancel.setOnClickListener {
            binding.toolbar.edtSearch.setText("")
            binding.toolbar.imgSearchCancel.setImageResource(R.drawable.search)
        }
        // The icon follows the text length. Typing "a" (length 1) shows the close icon, and
        // deleting back to "" shows the search icon again.
        DelayedTextWatcher.attach(binding.toolbar.edtSearch) { text ->
            if (text.length > 0) {
                binding.toolbar.imgSearchCancel.setImageResource(R.drawable.close_round)
            } else {
                binding.toolbar.imgSearchCancel.setImageResource(R.drawable.search)
            }
        }
    }
}
