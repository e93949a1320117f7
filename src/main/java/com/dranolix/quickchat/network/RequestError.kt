/*
 * Lists every way a request can fail. ServerError and ResponseError carry the HTTP status code,
 * and the singleton objects are matched by identity.
 */
package com.dranolix.quickchat.network

sealed interface RequestError {
    data class ServerError(val statusCode: Int) : RequestError
    /**
     * errorMessage holds text for the failure alongside the status code, unlike ServerError, which
     * keeps only the code.
     */
    data class ResponseError(val statusCode: Int, val errorMessage: String) : RequestError
    object NoInternetConnection : RequestError
    object ConnectionTimeout : RequestError
    object HostUnreachable : RequestError
    object UnauthorizedAccess : RequestError
    object UnknownError : RequestError
}
