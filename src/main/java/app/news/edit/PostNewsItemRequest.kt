package app.news.edit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import n8.a0_2
import n8.b0_2
import n8.z_2
import app.networking.BaseRequest
import networking.NetworkConfig
import app.networking.RequestHeaders

class PostNewsItemRequest(
    private val formJson: a0_2,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit
) : BaseRequest() {
    /**
     * Constructing this object sends the request, so the token interceptor must be added before
     * enqueue() runs.
     */
    init {
        requestInterceptors.add(RequestHeaders.from(NetworkConfig.getInstance().getToken()))
        enqueue()
    }

    override suspend fun handleLocalFailure(e: Exception) {
        withContext(Dispatchers.Main) {
            onFailure.invoke()
        }
    }

    /**
     * Switching to Main lets onSuccess and onFailure touch UI state directly.
     */
    override suspend fun handleRequestSuccess(response: b0_2) {
        withContext(Dispatchers.Main) {
            onSuccess.invoke()
        }
    }

    override suspend fun handleServerFailure(response: b0_2) {
        withContext(Dispatchers.Main) {
            onFailure.invoke()
        }
    }

    override fun buildRequest(): z_2 {
        return z_2.a_2()
            .l("${NetworkConfig.getInstance().getBaseUrl()}newsitem")
            .j(formJson)
            .a()
    }
}
