/*
 * Switches the chat input bar between an empty-text layout and a text-entered layout as the user
 * types. The shared Ref.BooleanRef records which layout is showing. Each onTextChanged call
 * compares the text with that flag and acts only when the two disagree. ivAttachment and ivCamera
 * are animated over 300 ms through the fragment's binding, while imgAudioSend and recordButton are
 * swapped through the binding passed in.
 */
package com.dranolix.quickchat.ui.dashboard.home.group

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.dranolix.quickchat.databinding.FragmentOneToOneChatBinding

import kotlin.jvm.internal.Ref

/**
 * The caller creates isAttachmentMovedRight and sets its starting value, and it may read the flag
 * after this watcher changes it.
 */
class AttachmentTextWatcher(
    private val isAttachmentMovedRight: Ref.BooleanRef,
    val  fragment: `OneToGroupChatFragment`,
    val binding: FragmentOneToOneChatBinding

) : TextWatcher {
     override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun afterTextChanged(s: Editable?) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Only empty versus non-empty matters, so the length and content of the text play no
            // part.
            val isTextEntered = s.toString().isNotEmpty()
            // Example: typing "h" with the flag false runs this branch and sets the flag. Typing
            // "hi" next finds the flag true and runs neither branch, so the animations do not
            // restart on every keystroke.
            if (isTextEntered && !isAttachmentMovedRight.element) {

                // Keep ivAttachment in place and slide ivCamera out of view
                fragment.binding.ivAttachment.animate()
                    .translationX(0f)
                    .setDuration(300)
                    .setListener(object : AnimatorListenerAdapter() {

                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            fragment.binding.ivAttachment.visibility=View.VISIBLE
                        }
                    })
                    .start()


                fragment.binding.ivCamera.animate()
                    .translationX(100f)
                    .setDuration(300)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // ivCamera is hidden only after its 100-pixel slide ends, so it stays
                            // visible while it moves out.
                            fragment.binding.ivCamera.visibility = View.GONE
                        }
                    })
                    .start()
                binding.imgAudioSend.visibility = View.VISIBLE
                binding.recordButton.visibility = View.INVISIBLE
                isAttachmentMovedRight.element = true

            } else if (!isTextEntered && isAttachmentMovedRight.element) {

                // Reached when the field is cleared, for example when "h" is deleted back to ""
                // while the flag is true. This branch reverses every change made by the first
                // branch.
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
                // Resetting the flag lets the next non-empty text run the first branch again.
                isAttachmentMovedRight.element = false
            }
        }

}
