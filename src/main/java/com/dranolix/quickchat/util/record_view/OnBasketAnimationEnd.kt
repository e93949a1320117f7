package com.dranolix.quickchat.util.record_view

/**
 * Called when the basket animation that follows a slide to cancel has ended.
 */
fun interface OnBasketAnimationEnd {
    fun onAnimationEnd()
}
