/*
 * Keeps the chat fragment's scrolling flag, scroll status and sticky date header in step with the
 * message list's scroll events.
 */
package com.dranolix.quickchat.ui.dashboard.home.chatdetail

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class ChatScrollListener(private val fragment: OneToOneChatFragment) : RecyclerView.OnScrollListener() {
    /**
     * Bound to the main looper so the delayed hide runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Runs for every scroll delta, refreshing the header and status as the list moves.
        fragment.isScrolling = true
        fragment.updateStickyHeader()
        fragment.updateScrollStatus()
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        fragment.isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
        fragment.updateScrollStatus() // Update scroll status
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            // A null token clears every pending callback, so a hide posted at the last idle cannot
            // fire mid-scroll.
            handler.removeCallbacksAndMessages(null)
            // With no messages the header stays hidden even while scrolling.
            if (fragment.listOfMessage.isNotEmpty()) {
                fragment.binding.stickyDateHeader.visibility = View.VISIBLE
            } else {
                fragment.binding.stickyDateHeader.visibility = View.GONE
            }
        } else {
            // Each idle event posts a two-second hide; a new scroll cancels any pending one.
            handler.postDelayed({
                fragment.binding.stickyDateHeader.visibility = View.GONE
            }, 2000)
        }
    }
}
