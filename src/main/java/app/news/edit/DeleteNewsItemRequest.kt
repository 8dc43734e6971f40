/*
 * Deletes one post on the server with a DELETE request and reports the outcome through two
 * callbacks that run on the main dispatcher. The init block adds the API-key header interceptor
 * and then calls enqueue. An exception and a failed response both lead to onFailure, and a
 * successful response leads to onSuccess.
 */
package app.news.edit

import app.model.Post
import app.networking.ApiConfig
import app.networking.BaseRequest
import app.networking.RequestHeaders
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response
import okhttp3.Request

class DeleteNewsItemRequest(

    private val newsItem: Post,

    private val onSuccess: () -> Unit,

    private val onFailure: () -> Unit

) : BaseRequest() {

    init {
        // The interceptor is added before enqueue is called, so it is already registered when
        // enqueue runs.
        requestInterceptors.add(RequestHeaders.create(ApiConfig.instance.apiKey))
        enqueue()
    }

    // DELETE request on <base url>newsitem/<id>
    override fun buildRequest(): Request = Request.Builder()
        .url(ApiConfig.instance.baseUrl + "newsitem/" + newsItem.id).delete().build()

    override suspend fun onException(e: Exception) = withContext(Dispatchers.Main) {
        onFailure.invoke()
    }

    override suspend fun onSuccess(response: Response) = withContext(Dispatchers.Main) {
        onSuccess.invoke()
    }

    override suspend fun onFailure(response: Response) = withContext(Dispatchers.Main) {
        onFailure.invoke()
    }

}
