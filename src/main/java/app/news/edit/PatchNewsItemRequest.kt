package app.news.edit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import n8.a0_2
import n8.b0_2
import n8.z_2
import app.networking.BaseRequest
import networking.NetworkConfig
import app.networking.RequestHeaders

class PatchNewsItemRequest(
    private val newsItemId: Int,
    private val formJson: a0_2,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit
) : BaseRequest() {
    init {
        // Read once, before enqueue(), so a token changed later never reaches this request.
        requestInterceptors.add(RequestHeaders.from(NetworkConfig.getInstance().getToken()))
        enqueue()
    }

    /**
     * Local and server failures both call onFailure without details, so callers cannot tell them
     * apart.
     */
    override suspend fun handleLocalFailure(e: Exception) {
        withContext(Dispatchers.Main) {
            onFailure.invoke()
        }
    }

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
            .l("${NetworkConfig.getInstance().getBaseUrl()}newsitem/$newsItemId")
            .i(formJson)
            .a()
    }
}
