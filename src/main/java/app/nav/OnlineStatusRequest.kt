/*
 * Asks the server for the support threads of the current session and turns them into one yes or no
 * answer about unread messages. Creating the object adds the API key header and enqueues the call,
 * so constructing it is what sends the request. buildRequest forms the GET. onSuccess, onFailure
 * and onException each hand their outcome back on the main thread.
 */
package app.nav

import app.ext.JsonExtensionsKt.getRequiredInt
import app.ext.toJsonArray
import app.networking.ApiConfig
import app.networking.BaseRequest
import app.networking.RequestHeaders
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response

/**
 * Reports whether the logged-in member has support messages they have not read: true when any
 * support thread the server lists for the session has a count above 0. agentId is the stored
 * member's id; the server knows the member by the session. Exactly one callback runs, on the main
 * thread.
 */
class OnlineStatusRequest(
    agentId: Int,
    private val onResult: (Boolean) -> Unit,
    private val onFailure: () -> Unit
) : BaseRequest() {

    /**
     * The header interceptor is added before enqueue so that it is in place when the call starts.
     */
    init {
        requestInterceptors.add(RequestHeaders.create(ApiConfig.instance.apiKey))
        enqueue()
    }

    override fun buildRequest(): Request {
        return Request.Builder().url(ApiConfig.instance.baseUrl + "supportthread")
            .get()
            .build()
    }

    override suspend fun onException(e: Exception) {
        withContext(Dispatchers.Main) {
            onFailure.invoke()
        }
    }

    override suspend fun onSuccess(response: Response) {
        // The body must parse as a JSON array of thread objects.
        val threads = response.body!!.toJsonArray()
        var unread = false
        // The loop does not stop at the first hit. For example, counts 0, 2 and 0 give true, and
        // an empty array gives false.
        for (i in 0 until threads.length()) {
            if (getRequiredInt(threads.getJSONObject(i), "count", 0) > 0) {
                unread = true
            }
        }
        withContext(Dispatchers.Main) {
            onResult.invoke(unread)
        }
    }

    override suspend fun onFailure(response: Response) {
        withContext(Dispatchers.Main) {
            onFailure.invoke()
        }
    }
}
