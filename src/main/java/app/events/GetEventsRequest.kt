/*
 * Fetches the event list from the API's event endpoint and mirrors it into Realm. Constructing the
 * object adds the API-key header and enqueues the call at once. A successful body is parsed into
 * EventModel objects, stored rows missing from the response are deleted and the rest upserted, and
 * then the caller's callback runs on the main thread.
 */
package app.events

import app.ext.toJsonArray
import app.model.EventModel
import app.networking.BaseRequest
import app.networking.RequestHeaders
import app.networking.ApiConfig
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response

class GetEventsRequest(
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit
) : BaseRequest() {

    init {
        requestInterceptors.add(RequestHeaders.create(ApiConfig.instance.apiKey))
        enqueue()
    }

    override fun buildRequest(): Request = Request.Builder().url("${ApiConfig.instance.baseUrl}event").get().build()

    override suspend fun onException(e: Exception) {
        withContext(Dispatchers.Main) { onFailure() }
    }

    override suspend fun onSuccess(response: Response) {

        val jsonArray = response.body!!.toJsonArray()

        val eventModels = arrayListOf<EventModel>()

        for (i in 0 until jsonArray.length()) {

            // Entries that are not JSON objects are skipped rather than failing the whole list.
            jsonArray.optJSONObject(i)?.let {

                eventModels.add(EventModel().apply { populateFromJson(it) })

            }

        }

        // This Realm instance is opened and closed within this method, around the single
        // transaction below.
        val realm = Realm.getDefaultInstance()
        // Replace the stored events with the fetched ones
        realm.executeTransaction { transactionRealm ->
            transactionRealm.where(EventModel::class.java).not().`in`("id", eventModels.map { it.idValue }.toTypedArray()).findAll().deleteAllFromRealm()
            transactionRealm.copyToRealmOrUpdate(eventModels)
        }
        realm.close()

        withContext(Dispatchers.Main) { onSuccess() }

    }

    override suspend fun onFailure(response: Response) {
        withContext(Dispatchers.Main) { onFailure() }
    }


}
