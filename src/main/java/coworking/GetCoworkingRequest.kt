/*
 * Loads the coworking page from the API in English, stores it in Realm and reports back on the
 * main thread. Constructing it sends it. An exception and a failed response both end in onFailure,
 * and only a response that parses and saves reaches onSuccess.
 */
package coworking

import app.ext.jsonArrayToJsonObject
import app.model.Experience
import app.networking.ApiConfig
import app.networking.BaseRequest
import app.networking.RequestHeaders
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response

/**
 * Fetches the coworking page (element 0 of the response array) and stores it as the one
 * Experience row.
 */
class GetCoworkingRequest(
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit
) : BaseRequest() {
    init {
        requestInterceptors.add(RequestHeaders.create(ApiConfig.getInstance().apiKey()))
        // The request starts from the constructor, so the header interceptor has to be added
        // first.
        enqueue()
    }

    override fun buildRequest(): Request =
        Request.Builder().url(ApiConfig.getInstance().baseUrl() + "coworking?Lang=en").get().build()

    override suspend fun onException(e: Exception) {
        withContext(Dispatchers.Main) {
            onFailure()
        }
    }

    override suspend fun onSuccess(response: Response) {
        // A parse error throws here, before anything is written to Realm.
        val jsonObject = response.body!!.jsonArrayToJsonObject()

        val coworking = Experience()
        coworking.fromJson(jsonObject)

        val realm = Realm.getDefaultInstance()
        // copyToRealmOrUpdate overwrites the row with the same primary key, so each refresh
        // replaces the stored page rather than adding another.
        realm.executeTransaction { transaction ->
            transaction.copyToRealmOrUpdate(coworking)
        }

        realm.close()

        // The screen's callbacks touch views, so they are switched to the main thread.
        withContext(Dispatchers.Main) {
            onSuccess()
        }
    }

    override suspend fun onFailure(response: Response) {
        withContext(Dispatchers.Main) {
            onFailure()
        }
    }
}
