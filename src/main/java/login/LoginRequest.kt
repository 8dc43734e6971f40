package login

import app.ext.getRequiredJsonObject
import app.ext.jsonOf
import app.ext.log
import app.ext.toJsonObject
import app.ext.toRequestBody
import app.model.SupportAgent
import app.networking.AppConfig
import app.networking.BaseRequest
import app.networking.RequestHeaders
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import n8.b0_2
import n8.z_2

class LoginRequest(
    private val email: String,
    private val password: String,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit
) : BaseRequest() {

    /**
     * Constructing the object starts the request. The constructor properties are set and the
     * header interceptor is added before enqueue() runs.
     */
    init {

        requestInterceptors.add(RequestHeaders(AppConfig.instance.getApiKey()))
        enqueue()
    }

    override fun buildRequest(): z_2 {
        val body = jsonOf(
            Pair("email", email),
            Pair("password", password)
        ).toRequestBody()

        return z_2.a_2()
            .l(AppConfig.instance.getBaseUrl() + "login")
            .j(body)
            .a()
    }

    override suspend fun handleRequestSuccess(response: b0_2) {
        // Throws if a() returns null.
        val responseBody = response.a()!!
        val responseJson = responseBody.toJsonObject()

        val userJson = responseJson.getRequiredJsonObject("user")

        val responseString = responseJson.toString()
        log(responseString)

        val user = SupportAgent()
        user.readFromJson(userJson)

        // A Realm instance is bound to the thread that opened it, so it is opened and closed here
        // before switching to Main.
        val realm = Realm.getDefaultInstance()
        realm.p0 {
            saveUser(user, it)
        }
        realm.close()

        // Callbacks touch views, so they run on Main, and only after the save.
        withContext(Dispatchers.Main) {
            onSuccess.invoke()
        }
    }

    /**
     * Server and local failures both report through the same onFailure.
     */
    override suspend fun handleServerFailure(response: b0_2) {
        withContext(Dispatchers.Main) {
            onFailure.invoke()
        }
    }

    override suspend fun handleLocalFailure(exception: Exception) {
        withContext(Dispatchers.Main) {
            onFailure.invoke()
        }
    }

    private fun saveUser(user: SupportAgent, realm: Realm) {
        realm.where(SupportAgent::class.java)
            .s()
            .g("id", user.id)
            .l()
            .b()

        realm.k0(user)
    }

}
