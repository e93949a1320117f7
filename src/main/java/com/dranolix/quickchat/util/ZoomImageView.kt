/*
 * An image view that supports panning, pinch zoom between 1x and 5x, and double-tap zoom, all by
 * editing one Matrix that it uses as the image matrix. Each touch event goes first to the scale
 * and double-tap detectors and then to a drag state machine. savedMatrix holds the matrix as it
 * was at touch-down, so every move is applied again from that saved state. After each pan or zoom,
 * fixTranslation limits the offset using the drawable's intrinsic size times the matrix scale.
 * centerImage fits the whole drawable inside the view on a size change and on a zoom reset.
 */
package com.dranolix.quickchat.util

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class ZoomImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private val matrix = Matrix()
    private val savedMatrix = Matrix()

    private var mode = NONE
    /**
     * Tracked apart from the matrix and excludes centerImage's fit scale, so 1 means the reset
     * state.
     */
    private var currentScale = 1f
    private val minScale = 1f
    private val maxScale = 5f

    private val lastPoint = PointF()
    private val startPoint = PointF()

    /**
     * A reused buffer for reading matrix entries, so no array is allocated on each move.
     */
    private val matrixValues = FloatArray(9)
    private val scaleGestureDetector: ScaleGestureDetector
    private val gestureDetector: GestureDetector

    init {
        scaleGestureDetector = ScaleGestureDetector(context, ScaleListener())
        gestureDetector = GestureDetector(context, GestureListener())
        scaleType = ImageView.ScaleType.MATRIX
        imageMatrix = matrix
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleGestureDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        val point = PointF(event.x, event.y)
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                savedMatrix.set(matrix)
                lastPoint.set(point)
                startPoint.set(lastPoint)
                mode = DRAG
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                savedMatrix.set(matrix)
                // A second finger switches to ZOOM, which stops panning; ScaleListener does the
                // scaling itself.
                mode = ZOOM
            }

            MotionEvent.ACTION_MOVE -> {
                if (mode == DRAG) {
                    // lastPoint is set only on ACTION_DOWN, so dx and dy are the total movement
                    // since touch-down and are applied to savedMatrix rather than added up.
                    // Example: a finger moving from x 100 to x 130 shifts the image 30 px from
                    // where it was at touch-down.
                    val dx = point.x - lastPoint.x
                    val dy = point.y - lastPoint.y
                    matrix.set(savedMatrix)
                    matrix.postTranslate(dx, dy)
                    fixTranslation()
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                mode = NONE
            }
        }
        // Reassigning the matrix hands its current values to the view on every event.
        imageMatrix = matrix
        // Returning true on every event keeps the rest of the gesture coming to this view.
        return true
    }

    private fun fixTranslation() {
        val drawable = drawable ?: return
        matrix.getValues(matrixValues)
        val tx = matrixValues[Matrix.MTRANS_X]
        val ty = matrixValues[Matrix.MTRANS_Y]

        val fixTransX = getFixTranslation(tx, width.toFloat(), drawable.intrinsicWidth * matrixValues[Matrix.MSCALE_X])
        val fixTransY = getFixTranslation(ty, height.toFloat(), drawable.intrinsicHeight * matrixValues[Matrix.MSCALE_Y])

        if (fixTransX != 0f || fixTransY != 0f) {
            matrix.postTranslate(fixTransX, fixTransY)
        }
    }

    // Correction that brings the translation back into the range between viewSize - contentSize and 0
    private fun getFixTranslation(trans: Float, viewSize: Float, contentSize: Float): Float {
        // Example: with view 1000 and content 1500, minTrans is -500; a translation of -700 gets
        // +200, a translation of 50 gets -50, and -200 is left as it is.
        val minTrans = minOf(0f, viewSize - contentSize)
        val maxTrans = maxOf(0f, viewSize - contentSize)
        return when {
            trans < minTrans -> minTrans - trans
            trans > maxTrans -> maxTrans - trans
            else -> 0f
        }
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val scaleFactor = detector.scaleFactor
            val newScale = currentScale * scaleFactor

            // A step that would leave the range is dropped whole rather than clamped. Example: at
            // 4.8, a factor of 1.1 gives 5.28, so that step is ignored.
            if (newScale in minScale..maxScale) {
                currentScale = newScale
                matrix.postScale(scaleFactor, scaleFactor, detector.focusX, detector.focusY)
                fixTranslation()
            }
            return true
        }
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            // Any zoom above 1 returns to the fitted view; at 1, the image jumps to 5x around the
            // tap point.
            if (currentScale > minScale) {
                currentScale = minScale
                matrix.reset()
                centerImage()
            } else {
                currentScale = maxScale
                matrix.postScale(currentScale, currentScale, e.x, e.y)
                fixTranslation()
            }
            imageMatrix = matrix
            return true
        }
    }

    private fun centerImage() {
        val drawable = drawable ?: return
        val drawableWidth = drawable.intrinsicWidth
        val drawableHeight = drawable.intrinsicHeight
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()

        // The smaller ratio fits the whole image inside the view. Example: a 1080x1920 view and a
        // 2160x1080 drawable give min(0.5, 1.78) = 0.5, an image of 1080x540, dx 0 and dy 690.
        val scale = minOf(viewWidth / drawableWidth, viewHeight / drawableHeight)
        val dx = (viewWidth - drawableWidth * scale) / 2
        val dy = (viewHeight - drawableHeight * scale) / 2

        matrix.setScale(scale, scale)
        matrix.postTranslate(dx, dy)
        imageMatrix = matrix
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Skipped when there is no drawable, because centerImage reads the drawable's intrinsic
        // size.
        drawable?.let { centerImage() }
    }

    companion object {
        private const val NONE = 0
        private const val DRAG = 1
        private const val ZOOM = 2
    }
}
