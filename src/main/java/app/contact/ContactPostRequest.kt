/*
 * Sends a JSON contact form as a POST to the configured base URL and reports the outcome through
 * two callbacks. Constructing the object both configures and sends the request, and every outcome
 * reaches its callback on the main thread.
 */
package app.contact

import app.ext.toRequestBody
import app.networking.ApiConfig
import app.networking.BaseRequest
import app.networking.RequestHeaders
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

/**
 * API Request class posting the contact form. The response body is not read: a 2xx answer means
 * the message was received.
 */
class ContactPostRequest(
        private val jsonObject: JSONObject,
        private val onSuccess: () -> Unit,
        private val onFailure: () -> Unit
) : BaseRequest() {

    /**
     * The headers interceptor is added before enqueue(), so it applies to this request. enqueue()
     * runs as soon as the object is constructed.
     */
    init {
        requestInterceptors.add(RequestHeaders.create(ApiConfig.getInstance().apiKey()))
        enqueue()
    }

    /**
     * The base URL is joined directly with contact, so it must end with a slash for the path to
     * form correctly.
     */
    override fun buildRequest(): Request {
        return Request.Builder()
                .url("${ApiConfig.getInstance().baseUrl()}contact")
                .post(jsonObject.toRequestBody())
                .build()
    }

    override suspend fun onSuccess(response: Response) = withContext(Dispatchers.Main) {
        onSuccess()
    }

    override suspend fun onFailure(response: Response) = withContext(Dispatchers.Main) {
        onFailure()
    }

    /**
     * An exception ends in the same onFailure callback as a non-2xx response, so callers cannot
     * tell the two apart.
     */
    override suspend fun onException(e: Exception) = withContext(Dispatchers.Main) {
        onFailure()
    }

}
