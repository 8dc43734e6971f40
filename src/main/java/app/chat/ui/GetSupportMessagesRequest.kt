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
import okhttp3.Response
import org.json.JSONException

class GetSupportMessagesRequest(
    private val userRole: String,
    private val supportThreadId: Int,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit
): BaseRequest() {

    /**
     * The header interceptor must be added before enqueue(), because constructing this object
     * sends the request at once.
     */
    init {
        requestInterceptors += RequestHeaders.create(ApiConfig.instance.apiKey)
        enqueue()
    }

    override fun buildRequest(): Request = Request.Builder()
        .url("${ApiConfig.instance.baseUrl}supportthread/$supportThreadId")
        .get()
        .build()

    override suspend fun onException(e: Exception) {
        withContext(Dispatchers.Main) { onFailure() }
    }

    @Throws(JSONException::class)
    override suspend fun onSuccess(response: Response) {
        val json = response.body!!.toJsonObject()
        val supportThread = Conversation().apply {
            fromJson(json)
        }

        Realm.getDefaultInstance().apply {
            try {
                executeTransaction {
                    saveSupportThread(supportThread, it)
                }
            } finally {
                // The instance is closed before onSuccess runs on the main thread.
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

    private fun saveSupportThread(supportThread: Conversation, realm: Realm) {
        // Support threads are only stored for non-admin users.
        if (userRole == "Admin") return

        // The messages of stored copies of this thread are deleted first, so messages the server
        // no longer returns do not remain; the thread itself is updated in place by the upsert
        // below, so a list already showing its messages stays live.
        realm.where(Conversation::class.java)
            .equalTo("id", supportThread.idValue)
            .findAll()
            .onEach { it.messageList.deleteAllFromRealm() }

        // Also deletes any stored comment that shares an id with an incoming message, wherever it
        // is linked.
        realm.where(Comment::class.java)
            .beginGroup()
            .`in`("id", supportThread.messageList.map { it.id }.toTypedArray())
            .endGroup()
            .findAll()
            .apply { deleteAllFromRealm() }

        realm.copyToRealmOrUpdate(supportThread)
    }
}
