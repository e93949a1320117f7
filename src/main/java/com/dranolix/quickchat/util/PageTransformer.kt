/*
 * Shrinks and fades ViewPager pages as they leave the center, and hides pages more than one width
 * away.
 */
package com.dranolix.quickchat.util

import android.view.View

import androidx.viewpager.widget.ViewPager

import kotlin.math.abs
import kotlin.math.max

class PageTransformer : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        when {
            position < -1f -> page.alpha = 0f
            position <= 1f -> {
                // Example: at position 0.5 the scale floors at 0.9 while alpha is 0.5.
                page.scaleX = max(MIN_SCALE, 1f - abs(position))
                page.scaleY = max(MIN_SCALE, 1f - abs(position))
                page.alpha = max(MIN_ALPHA, 1f - abs(position))
            }
            else -> page.alpha = 0f
        }
    }

    companion object {
        private const val MIN_SCALE = 0.9f
        private const val MIN_ALPHA = 0.1f
    }
}
