/*
 * Supplies a two-page ViewPager2 with the received and sent invitation fragments, and gives each
 * page a matching tab label from string resources. Page 0 is received, page 1 is sent, and any
 * other position falls back to the received page.
 */
package com.dranolix.quickchat.ui.dashboard.home.invitation.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dranolix.quickchat.R
import com.dranolix.quickchat.ui.dashboard.home.invitation.ReceiveRequestFragment
import com.dranolix.quickchat.ui.dashboard.home.invitation.SentRequestFragment

class InviteTabAdapter(val activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> ReceiveRequestFragment()
            1 -> SentRequestFragment()
            else -> ReceiveRequestFragment()
        }
    }

    /**
     * Uses the same position order as createFragment, so the label at index i matches the fragment
     * built for i; an out-of-range position gets the received label.
     */
    fun getTabTitle(position: Int): String {
        return when (position) {
            0 -> activity.getString(R.string.received)
            1 -> activity.getString(R.string.sent)

            else -> activity.getString(R.string.received)
        }
    }
}
