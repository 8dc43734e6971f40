package app.news.edit

import app.model.Post
import app.networking.ApiConfig
import app.networking.BaseRequest
import app.networking.RequestHeaders
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import n8.b0_2
import n8.z_2

class DeleteNewsItemRequest(

    private val newsItem: Post,

    private val onSuccess: () -> Unit,

    private val onFailure: () -> Unit

) : BaseRequest() {

    /**
     * Headers are added before enqueue(), so constructing this object is enough to send the
     * request. No further call is needed.
     */
    init {
        requestInterceptors.add(RequestHeaders.create(ApiConfig.instance.authToken))
        enqueue()
    }

    // DELETE request on <base url>newsitem/<id>
    override fun buildRequest(): z_2 = z_2.a_2()
        .l(ApiConfig.instance.baseUrl + "newsitem/" + newsItem.id).d().a()

    /**
     * Thrown exceptions and failure responses both end in the same onFailure callback, which runs
     * on the main thread.
     */
    override suspend fun onException(e: Exception) = withContext(Dispatchers.Main) {
        onFailure.invoke()
    }

    override suspend fun onSuccess(response: b0_2) = withContext(Dispatchers.Main) {
        onSuccess.invoke()
    }

    override suspend fun onFailure(response: b0_2) = withContext(Dispatchers.Main) {
        onFailure.invoke()
    }

}
