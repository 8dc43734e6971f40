/*
 * Creates a news item by POSTing a caller-supplied body to the collection path, and reports the
 * outcome through two no-argument callbacks. Each callback is invoked on the main dispatcher.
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

class PostNewsItemRequest(
    private val formJson: RequestBody,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit
) : BaseRequest() {
    /**
     * Building the object starts the request: the API-key header interceptor is registered first,
     * then enqueue is called.
     */
    init {
        requestInterceptors.add(RequestHeaders.create(ApiConfig.getInstance().apiKey()))
        enqueue()
    }

    /**
     * An exception and the onFailure(response) path end in the same callback, and neither passes
     * the error or response on, so a caller cannot tell them apart.
     */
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
        return Request.Builder()
            .url("${ApiConfig.getInstance().baseUrl()}newsitem")
            .post(formJson)
            .build()
    }
}
