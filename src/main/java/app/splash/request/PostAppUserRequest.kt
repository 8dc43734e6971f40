package app.splash.request

import android.content.Context
import android.os.Build
import ext.getDefaultPreferences
import ext.getRequiredString
import ext.jsonOf
import ext.log
import ext.setAppUserGuid
import ext.setAppUserRegistered
import ext.toJsonObject
import ext.toRequestBody
import networking.ApiConfig
import app.networking.BaseRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException

/**
 * Registers this install and stores the returned app GUID in default preferences.
 */
class PostAppUserRequest(
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit
) : BaseRequest() {
    init {
        enqueue()
    }

    override fun buildRequest(): Request {
        // The SDK level is sent as a string, e.g. "34".
        val json = jsonOf(
            "firmware" to Build.VERSION.SDK_INT.toString(),
            "phoneType" to "Android"
        )

        return Request.Builder().url("${ApiConfig.instance.baseUrl}appuser")
            .post(json.toRequestBody())
            .build()
    }

    override suspend fun handleLocalFailure(e: Exception) {
        withContext(Dispatchers.Main) {
            onFailure()
        }
    }

    override suspend fun handleRequestSuccess(response: Response) {
        try {
            val json = response.body!!.toJsonObject()
            log("response: ${json.toString(4)}")

            val context: Context = ApiConfig.instance.context
            context.getDefaultPreferences().setAppUserGuid(json.getRequiredString("appGUID"))
            // Marked registered only after the GUID has been stored.
            context.getDefaultPreferences().setAppUserRegistered(true)

            withContext(Dispatchers.Main) {
                onSuccess()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            handleServerFailure(response)
        }
    }

    override suspend fun handleServerFailure(response: Response) {
        withContext(Dispatchers.Main) {
            onFailure()
        }
    }
}
