/*
 * Sends the caller's request body as a PATCH to the member endpoint for memberId, then stores the
 * returned member locally and reports the result on the main thread. Construction adds the API-key
 * header and enqueues at once. A success body is read as a SupportAgent and upserted in one
 * transaction before onSuccess runs. Error responses and exceptions both call onFailure.
 */
package app.member.request

import app.ext.toJsonObject
import app.model.SupportAgent
import app.networking.ApiConfig
import app.networking.BaseRequest
import app.networking.RequestHeaders
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.Request

class PatchMemberRequest(
    private val memberId: Int,
    private val formJson: RequestBody,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit,
) : BaseRequest() {
    init {
        requestInterceptors.add(RequestHeaders.create(ApiConfig.instance.apiKey))
        enqueue()
    }

    override fun buildRequest(): Request {
        // For memberId 7 the URL is the base URL followed by member/7.
        val url = "${ApiConfig.instance.baseUrl}member/$memberId"
        return Request
            .Builder()
            .url(url)
            .patch(formJson)
            .build()
    }

    override suspend fun onSuccess(response: Response) {
        // The !! throws a NullPointerException if the body is null, before anything is written.
        val jsonObject = response.body!!.toJsonObject()
        val user = SupportAgent()
        // The whole body is read as the member, not unwrapped from a key as the competition
        // response is.
        user.readFromJson(jsonObject)

        val realm = Realm.getDefaultInstance()
        realm.executeTransaction {
            saveMember(
                realm,
                user,
                it,
            )
        }
        realm.close()
        // onSuccess runs only after the transaction commits and the instance closes, so a Realm
        // the caller opens sees the updated member.
        withContext(Dispatchers.Main) {
            onSuccess()
        }
    }

    override suspend fun onException(e: Exception) {
        withContext(Dispatchers.Main) {
            onFailure()
        }
    }

    override suspend fun onFailure(response: Response) {
        withContext(Dispatchers.Main) {
            onFailure()
        }
    }

    private fun saveMember(
        realm: Realm,
        user: SupportAgent,
        transactionRealm: Realm,
    ) {
        // The Realm that executeTransaction passes in is the same instance as realm, so upserting
        // through either one happens inside the transaction.
        realm.copyToRealmOrUpdate(user)
    }
}
