/*
 * Sends a form body as a POST to the event endpoint, saves the returned event locally and reports
 * the outcome through callbacks on the main thread. Creating an instance is enough to start the
 * request, because the constructor adds the API-key header interceptor and then calls enqueue().
 * On success, the JSON body becomes an EventModel that is written in a Realm transaction before
 * onSuccess runs. Both HTTP failure and exceptions lead to the same onFailure callback.
 */
package app.events.form

import app.ext.toJsonObject
import app.model.EventModel
import app.networking.BaseRequest
import app.networking.ApiConfig
import app.networking.RequestHeaders
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject

class PostEventRequest(private val formJson: RequestBody,
                       private val onSuccess: () -> Unit,
                       private val onFailure: () -> Unit) : BaseRequest() {

    init {
        // The header interceptor is added before enqueue() so it is already in the list when the
        // call is started.
        requestInterceptors.add(RequestHeaders.create(ApiConfig.instance.apiKey))
        enqueue()
    }

    override fun buildRequest(): Request =
            Request.Builder()
                    .url("${ApiConfig.instance.baseUrl}event")
                    .post(formJson)
                    .build()

    override suspend fun onException(e: Exception) {
        withContext(Dispatchers.Main) {
            onFailure.invoke()
        }
    }

    private fun saveEvent(event: EventModel, realm: Realm) {
        realm.insertOrUpdate(event)
    }

    override suspend fun onSuccess(response: Response) {
        // A null body throws at the !!.
        val json: JSONObject = response.body!!.toJsonObject()
        val event = EventModel()
        event.populateFromJson(json)

        val realm: Realm = Realm.getDefaultInstance()
        try {
            realm.executeTransaction {
                saveEvent(event, it)
            }
        } finally {
            // The finally block closes the Realm instance even if the transaction throws, and that
            // exception then skips onSuccess.
            realm.close()
        }

        // The callback runs only after the event is stored and the Realm is closed.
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
