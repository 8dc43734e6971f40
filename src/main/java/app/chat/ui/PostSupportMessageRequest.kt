/*
 * Posts a new support message, parses the returned message and appends it to the stored thread
 * with this id in a Realm transaction, then calls onSuccess on the main thread. Failed responses
 * and exceptions call onFailure on the main thread instead.
 */
package app.chat.ui

import app.ext.toJsonObject
import app.model.Comment
import app.model.Conversation
import app.networking.ApiConfig
import app.networking.BaseRequest
import app.networking.RequestHeaders
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONException

class PostSupportMessageRequest(
    private val requestBody: RequestBody,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit,
    private val threadId: Int?
): BaseRequest() {

    init {
        // The header interceptor is added before enqueue so the request carries the API key;
        // constructing the object is enough to send it.
        requestInterceptors += RequestHeaders.create(ApiConfig.instance.apiKey)
        enqueue()
    }

    override fun buildRequest(): Request = Request.Builder()
        .url("${ApiConfig.instance.baseUrl}supportmessage")
        .post(requestBody)
        .build()

    override suspend fun onException(e: Exception) {
        withContext(Dispatchers.Main) { onFailure() }
    }

    @Throws(JSONException::class)
    override suspend fun onSuccess(response: Response) {
        val json = response.body!!.toJsonObject()
        val supportMessage = Comment().apply { readFromJson(json) }

        Realm.getDefaultInstance().apply {
            try {
                executeTransaction {
                    addMessageToThread(supportMessage, it)
                }
            } finally {
                // Closing in finally releases this Realm instance even when the transaction
                // throws.
                close()
            }
        }

        withContext(Dispatchers.Main) {
            onSuccess()
        }
    }

    override suspend fun onFailure(response: Response) {
        withContext(Dispatchers.Main) {
            onFailure()
        }
    }

    private fun addMessageToThread(message: Comment, realm: Realm) {
        // If no stored thread matches threadId, findFirst gives null and the message is not saved,
        // yet onSuccess still runs.
        realm.where(Conversation::class.java)
            .equalTo("id", threadId)
            .findFirst()
            ?.messageList?.add(message)
    }
}
