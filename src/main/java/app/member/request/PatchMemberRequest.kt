package app.member.request

import app.ext.toJsonObject
import app.model.SupportAgent
import app.networking.ApiConfig
import app.networking.BaseRequest
import app.networking.RequestHeaders
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import n8.a0_2
import n8.b0_2
import n8.z_2

class PatchMemberRequest(
    private val memberId: Int,
    private val formJson: a0_2,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit,
) : BaseRequest() {
    /**
     * The auth header interceptor is added before enqueue() so it is already registered when the
     * request is queued.
     */
    init {
        requestInterceptors.add(RequestHeaders.create(ApiConfig.instance.authToken))
        enqueue()
    }

    override fun buildRequest(): z_2 {
        val url = "${ApiConfig.instance.baseUrl}member/$memberId"
        return z_2
            .a_2()
            .l(url)
            .i(formJson)
            .a()
    }

    override suspend fun handleRequestSuccess(response: b0_2) {
        // The !! throws a NullPointerException if a() returns null, before anything is written.
        val jsonObject = response.a()!!.toJsonObject()
        val user = SupportAgent()
        user.readFromJson(jsonObject)

        val realm = Realm.getDefaultInstance()
        realm.p0 {
            saveMember(
                realm,
                user,
                it,
            )
        }
        realm.close()
        // The database instance is closed first; onSuccess then runs on the main thread.
        withContext(Dispatchers.Main) {
            onSuccess()
        }
    }

    /**
     * Local and server failures both end in onFailure, and the caller gets neither the exception
     * nor the response.
     */
    override suspend fun handleLocalFailure(e: Exception) {
        withContext(Dispatchers.Main) {
            onFailure()
        }
    }

    override suspend fun handleServerFailure(response: b0_2) {
        withContext(Dispatchers.Main) {
            onFailure()
        }
    }

    private fun saveMember(
        realm: Realm,
        user: SupportAgent,
        t: Realm,
    ) {
        realm.k0(user)
    }
}
