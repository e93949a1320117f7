package com.dranolix.quickchat.util

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Debounces typing: the text goes to the callback on the main thread once the field has been left
 * unchanged for [DELAY_MS], so a burst of keystrokes gives one call with the final text.
 */
object DelayedTextWatcher {
    private const val DELAY_MS = 500L
    private val handler = Handler(Looper.getMainLooper())

    fun attach(editText: EditText, onText: (String) -> Unit) {
        editText.addTextChangedListener(object : TextWatcher {
            private var pending: Runnable? = null

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                pending?.let { handler.removeCallbacks(it) }
                val text = s?.toString().orEmpty()
                pending = Runnable { onText(text) }.also { handler.postDelayed(it, DELAY_MS) }
            }
        })
    }
}
