package com.dranolix.quickchat.util.record_view

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Context
import android.media.MediaPlayer
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.RecordViewLayoutBinding

/**
 * The bar shown while a voice note is recorded: the mic, the running time and "slide to cancel".
 * RecordButton hands it its touches. A press starts a recording; sliding the finger left to within
 * the cancel bounds of the slide-to-cancel text cancels it and plays the basket animation; lifting
 * the finger finishes it, or reports it as too short when it lasted under a second and short
 * recordings are not allowed. The bar is hidden while nothing is recorded.
 */
class RecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = RecordViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    var recordPermissionHandler: RecordPermissionHandler? = null
    private var recordListener: OnRecordListener? = null
    private var basketAnimationEndListener: OnBasketAnimationEnd? = null
    private var cancelBounds = 8 * resources.displayMetrics.density
    private var isLessThanSecondAllowed = false
    private var startSound = 0
    private var finishSound = 0
    private var errorSound = 0
    private var startTime = 0L
    private var isRecording = false
    private var basketAnimation: AnimatorSet? = null

    init {
        visibility = INVISIBLE
    }

    /** bounds is in dp. */
    fun setCancelBounds(bounds: Float) {
        cancelBounds = bounds * resources.displayMetrics.density
    }

    fun setSmallMicColor(color: Int) {
        binding.glowingMic.setColorFilter(color)
    }

    fun setLessThanSecondAllowed(allowed: Boolean) {
        isLessThanSecondAllowed = allowed
    }

    fun setSlideToCancelText(text: String) {
        binding.slideToCancel.text = text
    }

    /** Raw resources played on start, on finish and for a too-short recording; 0 plays nothing. */
    fun setCustomSounds(start: Int, finish: Int, error: Int) {
        startSound = start
        finishSound = finish
        errorSound = error
    }

    fun setOnRecordListener(listener: OnRecordListener) {
        recordListener = listener
    }

    fun setOnBasketAnimationEndListener(listener: OnBasketAnimationEnd) {
        basketAnimationEndListener = listener
    }

    /** Starts a recording, unless the permission handler refuses it. */
    fun onActionDown() {
        if (recordPermissionHandler?.isPermissionGranted() == false) return
        isRecording = true
        basketAnimation?.cancel()
        startTime = SystemClock.elapsedRealtime()
        binding.basketImg.visibility = INVISIBLE
        binding.glowingMic.apply {
            alpha = 1f
            translationY = 0f
        }
        binding.shimmerLayout.visibility = VISIBLE
        binding.shimmerLayout.startShimmerAnimation()
        binding.counterTv.base = startTime
        binding.counterTv.start()
        visibility = VISIBLE
        playSound(startSound)
        recordListener?.onStart()
    }

    /** rawX is the finger's x on the screen. */
    fun onActionMove(rawX: Float) {
        if (!isRecording) return
        val location = IntArray(2)
        binding.shimmerLayout.getLocationOnScreen(location)
        if (rawX <= location[0] + binding.shimmerLayout.width + cancelBounds) {
            cancel()
        }
    }

    fun onActionUp() {
        if (!isRecording) return
        stopRecording()
        visibility = INVISIBLE
        val recordTime = SystemClock.elapsedRealtime() - startTime
        if (!isLessThanSecondAllowed && recordTime < 1000) {
            playSound(errorSound)
            recordListener?.onLessThanSecond()
        } else {
            playSound(finishSound)
            recordListener?.onFinish(recordTime, false)
        }
    }

    private fun cancel() {
        stopRecording()
        recordListener?.onCancel()
        binding.shimmerLayout.visibility = INVISIBLE
        binding.basketImg.visibility = VISIBLE
        val mic = AnimatorInflater.loadAnimator(context, R.animator.delete_mic_animation)
        mic.setTarget(binding.glowingMic)
        val basket = AnimatorInflater.loadAnimator(context, R.animator.basket_path)
        basket.setTarget(binding.basketImg)
        basketAnimation = AnimatorSet().apply {
            playTogether(mic, basket)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (isRecording) return
                    this@RecordView.visibility = INVISIBLE
                    basketAnimationEndListener?.onAnimationEnd()
                }
            })
            start()
        }
    }

    private fun stopRecording() {
        isRecording = false
        binding.counterTv.stop()
        binding.shimmerLayout.stopShimmerAnimation()
    }

    private fun playSound(sound: Int) {
        if (sound == 0) return
        MediaPlayer.create(context, sound)?.apply {
            setOnCompletionListener { it.release() }
            start()
        }
    }
}
