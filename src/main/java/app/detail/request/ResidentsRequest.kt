/*
 * Fetches the member list from the base URL plus "member" and turns each JSON object into a
 * UserProfile. Only profiles whose role is "User" are kept, and the list is delivered to onSuccess
 * on the main thread. An exception or the failure hook calls onFailure, and creating the object
 * enqueues the request at once.
 */
package app.detail.request

import app.ext.toJsonArray
import app.model.UserProfile
import app.networking.ApiConfig
import app.networking.BaseRequest
import app.networking.RequestHeaders
import io.realm.RealmList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response

class ResidentsRequest(
	private val onSuccess: (RealmList<UserProfile>) -> Unit,
	private val onFailure: () -> Unit
) : BaseRequest() {

	init {
		requestInterceptors.add(RequestHeaders.create(ApiConfig.getInstance().apiKey()))
		enqueue()
	}

	override fun buildRequest(): Request {
		return Request.Builder()
			.url(ApiConfig.getInstance().baseUrl() + "member")
			.get()
			.build()
	}

	override suspend fun onException(e: Exception) {
		withContext(Dispatchers.Main) { onFailure.invoke() }
	}

	override suspend fun onSuccess(response: Response) {
		// The body is treated as a JSON array, and the !! throws if the body is null.
		val array = response.body!!.toJsonArray()
		val users: RealmList<UserProfile> = RealmList()

		for (i in 0 until array.length()) {
			// Entries that are not JSON objects are skipped, so [{...}, 5] yields at most one
			// profile.
			val item = array.optJSONObject(i) ?: continue

			UserProfile().apply {
				readFromJson(item)

				// Only members with the "User" role are listed as residents
				if (role == "User") {
					users.add(this)
				}
			}
		}

		// An empty array, or one with no "User" roles, still counts as success and delivers an
		// empty list.
		withContext(Dispatchers.Main) { onSuccess.invoke(users) }
	}

	override suspend fun onFailure(response: Response) {
		withContext(Dispatchers.Main) { onFailure.invoke() }
	}
}
