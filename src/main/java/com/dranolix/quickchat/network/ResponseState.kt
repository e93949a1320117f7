/*
 * Wraps a request's outcome as either a payload or a RequestError.
 */
package com.dranolix.quickchat.network

sealed class ResponseState<out T> {
    data class Success<T>(val response: T) : ResponseState<T>()
    data class Error<T>(val error: RequestError) : ResponseState<T>()
}
