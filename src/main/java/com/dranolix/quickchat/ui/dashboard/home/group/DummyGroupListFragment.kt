/*
 * Shows a chat-list layout whose toolbar carries the app name and two buttons, settings and
 * add-friend. Both buttons navigate through the fragment two levels above this one.
 */
package com.dranolix.quickchat.ui.dashboard.home.group

import androidx.navigation.fragment.findNavController
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.FragmentChatListBinding
import com.dranolix.quickchat.ui.dashboard.DashboardFragmentDirections
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DummyGroupListFragment :
        Hilt_DummyGroupListFragment<FragmentChatListBinding>(FragmentChatListBinding::inflate) {

        /**
         * setValue and setClickEvent both read binding, so the base class must have inflated the
         * view before it calls this.
         */
        override fun setup() {
                setRecyclerView()
                setValue()
                setClickEvent()
        }

        private fun setRecyclerView() {

        }

        private fun setValue() {
                binding.toolbar.textTitle.text = getString(R.string.app_name)
        }

        private fun setClickEvent() {
                // Navigation is done from the dashboard fragment two levels up
                binding.toolbar.imgSetting.setOnClickListener {
                        // If either parent is null, the safe calls skip navigation silently; if
                        // the grandparent exists but has no NavController, findNavController
                        // throws.
                        parentFragment?.parentFragment?.findNavController()
                                ?.navigate(DashboardFragmentDirections.navigateToSetting())

                }

                binding.toolbar.imgAdd.setOnClickListener {
                        parentFragment?.parentFragment?.findNavController()
                                ?.navigate(DashboardFragmentDirections.navigateToAddFriend())
                }
        }

}
