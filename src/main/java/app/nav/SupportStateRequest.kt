/*
 * Fetches the stored member's record by id and passes on its active flag. When the member is no
 * longer active, it wipes the local login data first. As with the other requests, constructing it
 * adds the API key header and enqueues the call at once. The Realm deletion finishes before the
 * switch to the main thread for the callback.
 */
package app.nav

import app.ext.JsonExtensionsKt.getRequiredBoolean
import app.ext.toJsonObject
import app.model.Conversation
import app.model.SupportAgent
import app.networking.ApiConfig
import app.networking.BaseRequest
import app.networking.RequestHeaders
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response

/**
 * Reads the stored member from the server and reports their active flag. For an inactive member
 * the stored member and conversations are deleted first, as at log out, so the app also starts
 * logged out next time. Exactly one callback runs, on the main thread.
 */
class SupportStateRequest(
    private val agentId: Int,
    private val onResult: (Boolean) -> Unit,
    private val onFailure: () -> Unit
) : BaseRequest() {

    init {
        requestInterceptors.add(RequestHeaders.create(ApiConfig.instance.apiKey))
        enqueue()
    }

    override fun buildRequest(): Request {
        // agentId goes into the path, so only this one member is asked for, for example member/42.
        return Request.Builder().url(ApiConfig.instance.baseUrl + "member/" + agentId)
            .get()
            .build()
    }

    override suspend fun onException(e: Exception) {
        withContext(Dispatchers.Main) {
            onFailure.invoke()
        }
    }

    override suspend fun onSuccess(response: Response) {
        val active = getRequiredBoolean(response.body!!.toJsonObject(), "active", null)
        if (!active) {
            val realm = Realm.getDefaultInstance()
            // Members and conversations are cleared in one transaction, so neither table is left
            // filled without the other.
            realm.executeTransaction {
                it.where(SupportAgent::class.java).findAll().deleteAllFromRealm()
                it.where(Conversation::class.java).findAll().deleteAllFromRealm()
            }
            // The Realm instance opened for the deletion is closed before the callback runs.
            realm.close()
        }
        // The callback comes after the transaction has committed, so a caller reacting to false
        // finds the stored data already gone.
        withContext(Dispatchers.Main) {
            onResult.invoke(active)
        }
    }

    override suspend fun onFailure(response: Response) {
        withContext(Dispatchers.Main) {
            onFailure.invoke()
        }
    }
}
