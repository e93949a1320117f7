/*
 * Wraps the chat binding's inflate call as a three-argument function object that takes an
 * inflater, an optional parent and an attach flag.
 */
package com.dranolix.quickchat.ui.dashboard.home.chatdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dranolix.quickchat.databinding.FragmentOneToOneChatBinding
import kotlin.jvm.functions.Function3

internal object FragmentOneToOneChatBindingInflater
    : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentOneToOneChatBinding> {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentOneToOneChatBinding {
        return FragmentOneToOneChatBinding.inflate(p1, p2, p3)
    }
}
