/*
 * Wraps FragmentOneToOneChatBinding.inflate as a function object taking the inflater, the optional
 * parent and the attach flag, so it can be passed wherever a binding factory of that shape is
 * expected.
 */
package com.dranolix.quickchat.ui.dashboard.home.group

import android.view.LayoutInflater
import android.view.ViewGroup

import com.dranolix.quickchat.databinding.FragmentOneToOneChatBinding

internal object InflateOneToOneChatBinding : (LayoutInflater, ViewGroup?, Boolean) -> FragmentOneToOneChatBinding {
       override fun invoke(
            p0: LayoutInflater,
            p1: ViewGroup?,
            p2: Boolean
        ): FragmentOneToOneChatBinding = FragmentOneToOneChatBinding.inflate(p0, p1, p2)
}
