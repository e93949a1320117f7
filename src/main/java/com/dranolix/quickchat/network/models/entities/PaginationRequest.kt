/*
 * Gson writes page, limit and search under keys of the same names; search is a non-null String.
 */
package com.dranolix.quickchat.network.models.entities

import com.google.gson.annotations.SerializedName

data class PaginationRequest(
    @SerializedName("page") val page: Int,
    @SerializedName("limit") val limit: Int,
    @SerializedName("search") val search: String
)
