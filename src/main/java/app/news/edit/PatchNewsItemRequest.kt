/*
 * Updates one news item by id with a caller-supplied body via PATCH, and reports the outcome
 * through two no-argument callbacks. Constructing the object is enough to add the API-key header
 * interceptor and enqueue the request.
 */
package app.news.edit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.Request
import app.networking.BaseRequest
import app.networking.ApiConfig
import app.networking.RequestHeaders

class PatchNewsItemRequest(
    private val newsItemId: Int,
    private val formJson: RequestBody,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit
) : BaseRequest() {
    /**
     * The header interceptor is added before enqueue so that it is in place when the request
     * starts.
     */
    init {
        requestInterceptors.add(RequestHeaders.create(ApiConfig.getInstance().apiKey()))
        enqueue()
    }

    override suspend fun onException(e: Exception) {
        withContext(Dispatchers.Main) {
            onFailure.invoke()
        }
    }

    override suspend fun onSuccess(response: Response) {
        withContext(Dispatchers.Main) {
            onSuccess.invoke()
        }
    }

    override suspend fun onFailure(response: Response) {
        withContext(Dispatchers.Main) {
            onFailure.invoke()
        }
    }

    override fun buildRequest(): Request {
        // baseUrl is joined without a separator, so a base of "base/" and id 7 give
        // "base/newsitem/7".
        return Request.Builder()
            .url("${ApiConfig.getInstance().baseUrl()}newsitem/$newsItemId")
            .patch(formJson)
            .build()
    }
}
