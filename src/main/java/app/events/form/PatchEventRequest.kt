/*
 * Sends an HTTP PATCH with the given JSON body for one event as soon as the object is constructed.
 * On success it parses the response body into a new EventModel and saves it to the default Realm.
 * The Realm is closed even if the transaction throws, and the success callback then runs on the
 * main dispatcher.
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

class PatchEventRequest(
	private val eventId: Int,
	private val formJson: RequestBody,
	private val onSuccess: () -> Unit,
	private val onFailure: () -> Unit ) : BaseRequest() {

	init {
		requestInterceptors += RequestHeaders.create(ApiConfig.getInstance().apiKey())
		enqueue()
	}

	override fun buildRequest(): Request {
		return Request.Builder()
			.url(ApiConfig.getInstance().baseUrl() + "event/$eventId")
			.patch(formJson)
			.build()
	}

	override suspend fun onException(e: Exception) {
		withContext(Dispatchers.Main) { onFailure() }
	}

	override suspend fun onSuccess(response: Response) {
		val json = response.body!!.toJsonObject()
		val event = EventModel().apply {
			populateFromJson(json)
		}
		val realm = Realm.getDefaultInstance()
		try {
			realm.executeTransaction { saveEvent(event, it) }
		} finally {
			realm.close()
		}
		withContext(Dispatchers.Main) { onSuccess() }
	}

	override suspend fun onFailure(response: Response) {
		withContext(Dispatchers.Main) { onFailure() }
	}

	private fun saveEvent(event: EventModel, realm: Realm) {
		// Realm updates the stored event that has the same primary key, or inserts the event if
		// none exists.
		realm.copyToRealmOrUpdate(event)
	}
}
