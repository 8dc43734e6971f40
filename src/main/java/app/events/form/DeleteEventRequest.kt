/*
 * Sends an HTTP DELETE for one event as soon as the object is constructed, because init calls
 * enqueue(). On success it removes the matching EventModel from the default Realm and then runs
 * the success callback on the main dispatcher. Failure responses and exceptions both run the
 * failure callback.
 */
package app.events.form

import app.model.EventModel
import app.networking.BaseRequest
import app.networking.ApiConfig
import app.networking.RequestHeaders
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response

class DeleteEventRequest(private val eventId: Int, private val onSuccess: () -> Unit, private val onFailure: () -> Unit) : BaseRequest() {

	init {
		requestInterceptors += RequestHeaders.create(ApiConfig.getInstance().apiKey())
		// The API key header interceptor is added before enqueue() is called, so construction
		// alone starts the request.
		enqueue()
	}

	override fun buildRequest(): Request {
		return Request.Builder()
			.url(ApiConfig.getInstance().baseUrl() + "event/$eventId")
			.delete()
			.build()
	}

	override suspend fun onSuccess(response: Response) {
		val realm = Realm.getDefaultInstance()
		realm.executeTransaction(::deleteEvent)
		realm.close()
		withContext(Dispatchers.Main) { onSuccess() }
	}

	override suspend fun onFailure(response: Response) {
		withContext(Dispatchers.Main) { onFailure() }
	}

	override suspend fun onException(e: Exception) {
		withContext(Dispatchers.Main) { onFailure() }
	}

	private fun deleteEvent(realm: Realm) {
		val query = realm.where(EventModel::class.java)
		// findFirst() returns null when no stored event has this id; the delete is then skipped
		// and success is still reported.
		val event = query.equalTo("id", eventId).findFirst()
		event?.deleteFromRealm()
	}
}
