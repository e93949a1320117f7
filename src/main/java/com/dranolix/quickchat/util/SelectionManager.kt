/*
 * Keeps one shared set of selected positions: toggleSelection flips a position, then fires the
 * item-refresh callback and the count callback, while clearSelection empties the set without
 * firing either.
 */
package com.dranolix.quickchat.util

object SelectionManager {
    val selectedMessages = mutableSetOf<Int>()
    var isSelectionMode: Boolean = false
    var onSelectionChange: ((count: Int) -> Unit)? = null
    var notifyItemChanged: ((position: Int) -> Unit)? = null

    fun toggleSelection(position: Int) {
        if (selectedMessages.contains(position)) {
            selectedMessages.remove(position)
        } else {
            selectedMessages.add(position)
        }
        notifyItemChanged?.invoke(position)
        onSelectionChange?.invoke(selectedMessages.size)
    }

    fun clearSelection() {
        selectedMessages.clear()
    }
}
