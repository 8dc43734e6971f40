/*
 * Registers the device's Firebase push token with the server as one PATCH on the app user's
 * record. Constructing the object is what starts it. The init block checks two preference values,
 * adds the API-key header and asks FirebaseMessaging for the token; the token listener stores the
 * token and enqueues. The same preferences object supplies the guid for the URL and takes the
 * registered flag on success.
 */
package push

import android.content.SharedPreferences
import app.ext.JsonExtensionsKt.jsonOf
import app.ext.PreferencesKt.getAppUserGuid
import app.ext.PreferencesKt.getDefaultPreferences
import app.ext.PreferencesKt.getFirebasePushTokenRegistered
import app.ext.PreferencesKt.setFirebasePushTokenRegistered
import app.ext.toRequestBody
import app.networking.ApiConfig
import app.networking.BaseRequest
import app.networking.RequestHeaders
import com.google.firebase.messaging.FirebaseMessaging
import okhttp3.Request
import okhttp3.Response

/**
 * Sends this device's push token to the server for this app user, once: it starts only while the
 * token is not yet registered and the app user exists (the splash registers it), and marks the
 * token registered when the server has it. Nobody waits for the outcome.
 */
class PushTokenRequest : BaseRequest() {
    private val preferences: SharedPreferences = getDefaultPreferences(ApiConfig.instance.context)

    /**
     * Empty until the token listener sets it; enqueue is called only after that, so the body that
     * is sent carries the real token.
     */
    private var token = ""

    init {
        // If either check fails, the object stays inert: it adds no header, looks up no token and
        // sends no request.
        if (!getFirebasePushTokenRegistered(preferences) && getAppUserGuid(preferences).isNotEmpty()) {
            requestInterceptors.add(RequestHeaders.create(ApiConfig.instance.apiKey))
            // The request goes once the push service has handed over the token.
            FirebaseMessaging.getInstance().token.addOnSuccessListener {
                token = it
                enqueue()
            }
        }
    }

    override fun buildRequest(): Request {
        // The guid is read again at build time, and the body is a JSON object with the single key
        // pushToken.
        return Request.Builder().url(ApiConfig.instance.baseUrl + "appuser/" + getAppUserGuid(preferences))
            .patch(jsonOf(Pair("pushToken", token)).toRequestBody())
            .build()
    }

    override suspend fun onException(e: Exception) {
    }

    override suspend fun onSuccess(response: Response) {
        setFirebasePushTokenRegistered(preferences, true)
    }

    // Left unregistered, so the next start sends the token again.
    override suspend fun onFailure(response: Response) {
    }
}
