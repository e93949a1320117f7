/*
 * Swaps the chat input's trailing controls as the message text moves between empty and non-empty.
 * On the first non-empty text the camera icon slides right and disappears, the attachment icon
 * shows, and the audio-send image replaces the record button. When the text empties again, the
 * camera returns and the record button comes back. A shared boolean holder records which state is
 * active, so the swap runs only on a transition, not on every keystroke.
 */
package com.dranolix.quickchat.ui.dashboard.home.chatdetail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.dranolix.quickchat.databinding.FragmentOneToOneChatBinding
import kotlin.jvm.internal.Ref

/**
 * The flag is a reference holder, so the creator and this watcher read and write the same value
 * across calls.
 */
internal class AttachmentTextWatcher(
    private val isAttachmentMovedRight: Ref.BooleanRef,
    private val fragment: OneToOneChatFragment,
    private val binding: FragmentOneToOneChatBinding
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable?) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val text: String = s.toString()
        // Example: typing 'h' into an empty field with the flag false runs this branch; typing 'i'
        // next finds the flag true and does nothing.
        if (text.isNotEmpty() && !isAttachmentMovedRight.element) {
            fragment.binding.ivAttachment.animate()
                .translationX(0f)
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        fragment.binding.ivAttachment.visibility = View.VISIBLE
                    }
                })
                .start()

            // Slides 100 pixels right over 300 ms and turns GONE only once the slide ends, so the
            // motion stays visible.
            fragment.binding.ivCamera.animate()
                .translationX(100f)
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        fragment.binding.ivCamera.visibility = View.GONE
                    }
                })
                .start()

            binding.imgAudioSend.visibility = View.VISIBLE
            binding.recordButton.visibility = View.INVISIBLE

            isAttachmentMovedRight.element = true
        } else if (text.isEmpty() && isAttachmentMovedRight.element) {
            // The reverse path keeps the attachment icon at its home position and brings the
            // camera back from its 100-pixel offset.
            fragment.binding.ivAttachment.animate()
                .translationX(0f)
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        fragment.binding.ivAttachment.visibility = View.VISIBLE
                    }
                })
                .start()

            fragment.binding.ivCamera.animate()
                .translationX(0f)
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        fragment.binding.ivCamera.visibility = View.VISIBLE
                    }
                })
                .start()

            binding.imgAudioSend.visibility = View.INVISIBLE
            binding.recordButton.visibility = View.VISIBLE

            isAttachmentMovedRight.element = false
        }
    }
}
