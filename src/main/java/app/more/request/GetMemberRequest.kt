/*
 * Fetches one member by id from the server, reads the JSON object into a SupportAgent and upserts
 * it into the default Realm, then calls onSuccess on the main thread. Construction adds the
 * API-key header and enqueues immediately, and both exceptions and unsuccessful responses lead to
 * the onFailure callback.
 */
package app.more.request

import app.ext.toJsonObject
import app.model.SupportAgent
import app.networking.BaseRequest
import app.networking.ApiConfig
import app.networking.RequestHeaders
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response

class GetMemberRequest(private val memberId: Int,
                       private val onSuccess: () -> Unit,
                       private val onFailure: () -> Unit) : BaseRequest() {

    init {
        requestInterceptors.add(RequestHeaders.create(ApiConfig.instance.apiKey))
        enqueue()
    }


    override fun buildRequest(): Request {
        // memberId is appended as a path segment, so 42 gives baseUrl + "member/42".
        return Request.Builder().url(ApiConfig.instance.baseUrl + "member/" + memberId)
            .get()
            .build()
    }

    override suspend fun onException(e: Exception) {
        withContext(Dispatchers.Main) {
            onFailure.invoke()
        }
    }

    override suspend fun onSuccess(response: Response) {
        val json = response.body!!.toJsonObject()
        val user = SupportAgent().apply { readFromJson(json) }
        val realm = Realm.getDefaultInstance()
        // The finally block closes the Realm instance even if the transaction throws.
        try {
            realm.executeTransaction {
                it.copyToRealmOrUpdate(user)
            }
        } finally {
            realm.close()
        }
        withContext(Dispatchers.Main) {
            onSuccess.invoke()
        }
    }

    override suspend fun onFailure(response: Response) {
        withContext(Dispatchers.Main) {
            onFailure.invoke()
        }
    }
}
