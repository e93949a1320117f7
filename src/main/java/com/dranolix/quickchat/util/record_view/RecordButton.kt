package com.dranolix.quickchat.util.record_view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.min

/**
 * The mic button held to record a voice note. It hands its touches to the RecordView it is given
 * and follows the finger to the left while held, for slide to cancel.
 */
class RecordButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var recordView: RecordView? = null
    private var downX = 0f

    fun setRecordView(recordView: RecordView) {
        this.recordView = recordView
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val view = recordView ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                view.onActionDown()
            }
            MotionEvent.ACTION_MOVE -> {
                translationX = min(0f, event.rawX - downX)
                view.onActionMove(event.rawX)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                translationX = 0f
                view.onActionUp()
            }
        }
        return true
    }
}
