/*
 * Sends the push category choices as a PATCH to the server record of this install's app user.
 * Constructing it adds the API key header and enqueues the call right away. The guid is read when
 * the request is built, from preferences reached through the context stored in ApiConfig, so
 * ApiConfig.init must have run first.
 */
package app.pushsettings

import app.ext.PreferencesKt.getAppUserGuid
import app.ext.PreferencesKt.getDefaultPreferences
import app.networking.ApiConfig
import app.networking.BaseRequest
import app.networking.RequestHeaders
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * Saves the push categories in body for this app user, the one the splash registered. Exactly one
 * of the callbacks runs, on the main thread; the caller keeps the choices itself.
 */
class PreferenceSaveRequest(
    private val body: RequestBody,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit
) : BaseRequest() {

    init {
        requestInterceptors.add(RequestHeaders.create(ApiConfig.instance.apiKey))
        enqueue()
    }

    override fun buildRequest(): Request {
        // ApiConfig's stored context is used because this class holds no Context of its own.
        val appUserGuid = getAppUserGuid(getDefaultPreferences(ApiConfig.instance.context))
        return Request.Builder().url(ApiConfig.instance.baseUrl + "appuser/" + appUserGuid)
            .patch(body)
            .build()
    }

    override suspend fun onException(e: Exception) {
        withContext(Dispatchers.Main) {
            onFailure.invoke()
        }
    }

    /**
     * The response body is never read; any success response counts as saved.
     */
    override suspend fun onSuccess(response: Response) {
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
