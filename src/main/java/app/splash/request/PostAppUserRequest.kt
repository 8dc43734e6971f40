/*
 * Registers the app user by POSTing the device's SDK level and platform, then saves the returned
 * appGUID and a registered flag in default preferences. Constructing the object enqueues the
 * request at once. Every outcome, including a response body that fails to parse, ends in one
 * callback on the main dispatcher.
 */
package app.splash.request

import android.content.Context
import android.os.Build
import app.ext.PreferencesKt.getDefaultPreferences
import app.ext.getRequiredString
import app.ext.JsonExtensionsKt.jsonOf
import app.ext.LoggingKt.log
import app.ext.PreferencesKt.setAppUserGuid
import app.ext.PreferencesKt.setAppUserRegistered
import app.ext.toJsonObject
import app.ext.toRequestBody
import app.networking.ApiConfig
import app.networking.BaseRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException

class PostAppUserRequest(
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit
) : BaseRequest() {
    init {
        enqueue()
    }

    override fun buildRequest(): Request {
        // The SDK level is sent as a string, for example "33", together with the fixed phoneType
        // value.
        val json = jsonOf(
            "firmware" to Build.VERSION.SDK_INT.toString(),
            "phoneType" to "Android"
        )

        return Request.Builder().url("${ApiConfig.instance.baseUrl}appuser")
            .post(json.toRequestBody())
            .build()
    }

    override suspend fun onException(e: Exception) {
        withContext(Dispatchers.Main) {
            onFailure()
        }
    }

    override suspend fun onSuccess(response: Response) {
        try {
            val json = response.body!!.toJsonObject()
            log("response: ${json.toString(4)}")

            val context: Context = ApiConfig.instance.context
            setAppUserGuid(getDefaultPreferences(context), json.getRequiredString("appGUID"))
            // The registered flag is set only after the GUID has been stored, so a parse error
            // leaves it unset.
            setAppUserRegistered(getDefaultPreferences(context), true)

            withContext(Dispatchers.Main) {
                onSuccess()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            // A parse error is sent to the same handler as a failed response, so the caller sees a
            // single onFailure callback on the main dispatcher.
            onFailure(response)
        }
    }

    override suspend fun onFailure(response: Response) {
        withContext(Dispatchers.Main) {
            onFailure()
        }
    }
}
