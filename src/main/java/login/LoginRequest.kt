/*
 * Sends the login email and password as a JSON POST body. On success it stores the returned "user"
 * object as the only SupportAgent in the default Realm, then calls the caller's success callback.
 * Construction adds the API key header interceptor and calls enqueue, so callers only create an
 * instance. Each outcome ends by invoking one of the two callbacks on the main dispatcher.
 */
package login

import app.ext.getRequiredJsonObject
import app.ext.JsonExtensionsKt.jsonOf
import app.ext.LoggingKt.log
import app.ext.toJsonObject
import app.ext.toRequestBody
import app.model.SupportAgent
import app.networking.ApiConfig
import app.networking.BaseRequest
import app.networking.RequestHeaders
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response
import okhttp3.Request

class LoginRequest(
    private val email: String,
    private val password: String,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit
) : BaseRequest() {

    init {

        // Added before enqueue so the header interceptor is in place by the time the request is
        // built.
        requestInterceptors.add(RequestHeaders.create(ApiConfig.instance.apiKey()))
        enqueue()
    }

    override fun buildRequest(): Request {
        val body = jsonOf(
            Pair("email", email),
            Pair("password", password)
        ).toRequestBody()

        return Request.Builder()
            .url(ApiConfig.instance.baseUrl() + "login")
            .post(body)
            .build()
    }

    override suspend fun onSuccess(response: Response) {
        // Throws if body is null.
        val responseBody = response.body!!
        val responseJson = responseBody.toJsonObject()

        // Only the nested "user" object is read into the model; the full response is just logged.
        val userJson = responseJson.getRequiredJsonObject("user")

        val responseString = responseJson.toString()
        log(responseString)

        val user = SupportAgent()
        user.readFromJson(userJson)

        val realm = Realm.getDefaultInstance()
        // Deleting other agents and writing the new one happen in one transaction, so no reader
        // sees the store between the two steps.
        realm.executeTransaction {
            saveUser(user, it)
        }
        realm.close()

        // Switched to Main because the callbacks re-enable buttons and show dialogs.
        withContext(Dispatchers.Main) {
            onSuccess.invoke()
        }
    }

    override suspend fun onFailure(response: Response) {
        withContext(Dispatchers.Main) {
            onFailure.invoke()
        }
    }

    /**
     * Exceptions report through the same failure callback as error responses, so the screen cannot
     * tell a network error from rejected credentials.
     */
    override suspend fun onException(exception: Exception) {
        withContext(Dispatchers.Main) {
            onFailure.invoke()
        }
    }

    /**
     * Removes every stored SupportAgent whose id differs from the new user's, then inserts or
     * updates that user, so after a login only the just-logged-in agent remains stored.
     */
    private fun saveUser(user: SupportAgent, realm: Realm) {
        realm.where(SupportAgent::class.java)
            .not()
            .equalTo("id", user.id)
            .findAll()
            .deleteAllFromRealm()

        realm.copyToRealmOrUpdate(user)
    }

}
