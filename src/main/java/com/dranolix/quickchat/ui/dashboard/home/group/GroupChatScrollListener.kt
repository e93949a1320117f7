/*
 * Drives a sticky date header from RecyclerView scroll events. Each callback updates the
 * fragment's isScrolling flag and asks the fragment to refresh its scroll status. The header stays
 * visible while the list moves and is hidden after a delay once the list is idle.
 */
package com.dranolix.quickchat.ui.dashboard.home.group

import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GroupChatScrollListener(val fragment: `OneToGroupChatFragment`) : RecyclerView.OnScrollListener() {
        /**
         * The handler is bound to the main looper, so the delayed hide runs on the UI thread,
         * where view visibility may be changed.
         */
        private val hideHandler = Handler(Looper.getMainLooper())
      

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            fragment.isScrolling=true
            fragment.updateStickyHeader()
            fragment.updateScrollStatus()
        }

       override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Dragging and settling both count as scrolling. onScrolled only ever sets the flag to
            // true, so this is the only place it goes back to false.
            fragment.isScrolling= newState!=RecyclerView.SCROLL_STATE_IDLE
            fragment.updateScrollStatus()
            hideHandler.removeCallbacksAndMessages(null)
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                fragment.binding.stickyDateHeader.visibility= View.VISIBLE
            }else {
                // The header hides two seconds after scrolling stops. A pending hide is
                // cancelled whenever the scroll state changes again.
                hideHandler.postDelayed({
                    fragment.binding.stickyDateHeader.visibility = View.GONE
                }, 2000)
            }
        }

}
