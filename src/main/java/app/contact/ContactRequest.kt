package app.contact

import app.ext.jsonArrayToJsonObject
import app.model.Venue
import app.networking.ApiConfig
import app.networking.BaseRequest
import app.networking.RequestHeaders
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response

/**
 * API Request class fetching contact info data.
 *
 */
class ContactRequest (
        private val onSuccess: () -> Unit,
        private val onFailure: () -> Unit
) : BaseRequest() {

    /**
     * The headers interceptor is added before enqueue(), so it applies to this request. enqueue()
     * runs as soon as the object is constructed.
     */
    init {
        requestInterceptors.add(RequestHeaders.create(ApiConfig.getInstance().apiKey()))
        enqueue()
    }

    override fun buildRequest(): Request {
        return Request.Builder()
                .url("${ApiConfig.getInstance().baseUrl()}contact?Lang=en")
                .get()
                .build()
    }

    override suspend fun onSuccess(response: Response) {
        val responseJson = response.body!!.jsonArrayToJsonObject()

        // This Realm instance is separate from the screen's. It is closed before onSuccess, once
        // the transaction has committed, so the screen reads the stored venue.
        val realm = Realm.getDefaultInstance()

        val contact = Venue().apply {
            fromJson(responseJson)
        }

        // Store the fetched contact in the local database
        realm.executeTransaction { transactionRealm ->
            transactionRealm.copyToRealmOrUpdate(contact)
        }

        realm.close()

        // The callbacks update views, so they run on the main thread.
        withContext(Dispatchers.Main) {
            onSuccess()
        }
    }


    override suspend fun onFailure(response: Response) = withContext(Dispatchers.Main) {
        onFailure()
    }

    override suspend fun onException(e: Exception) = withContext(Dispatchers.Main) {
        onFailure()
    }

}
