package com.dranolix.quickchat.ui.dashboard.home.chatdetail

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class ChatScrollListener(private val fragment: OneToOneChatFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        fragment.isScrolling = true
        fragment.updateStickyHeader()
        fragment.updateScrollStatus()
    }

    /**
     * Keeps the sticky date header shown while the list is moving and hides it once scrolling
     * stops.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        fragment.isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
        fragment.updateScrollStatus() // Update scroll status
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            // With no messages there is no date to show, so the header stays hidden even during a
            // scroll.
            if (fragment.listOfMessage.isNotEmpty()) {
                fragment.binding.stickyDateHeader.visibility = View.VISIBLE
            } else {
                fragment.binding.stickyDateHeader.visibility = View.GONE
            }
        } else {
            // Each idle event posts its own two-second hide, and none is cancelled, so a header
            // shown by a new scroll can still be hidden by an earlier post.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                fragment.binding.stickyDateHeader.visibility = View.GONE
            }, 2000)
        }
    }
}
