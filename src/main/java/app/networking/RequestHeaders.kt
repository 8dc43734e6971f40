/*
 * A request transformer holding the API key; each request adds one to its interceptors.
 */
package app.networking

import okhttp3.Request

/**
 * Adds the API key header that the server checks on every request.
 */
class RequestHeaders private constructor(private val apiKey: String) : (Request) -> Request {
    /**
     * header replaces any X-Api-Key already on the request instead of adding a second one.
     */
    override fun invoke(request: Request): Request =
        request.newBuilder().header("X-Api-Key", apiKey).build()

    companion object {
        fun create(apiKey: String) = RequestHeaders(apiKey)
    }
}
