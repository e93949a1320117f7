/*
 * Callback through which a search query's updated text is handed on.
 */
package com.dranolix.quickchat.ui.dashboard.home.chatdetail

interface SearchQueryListener {
    fun onSearchQueryUpdated(query: String)
}
