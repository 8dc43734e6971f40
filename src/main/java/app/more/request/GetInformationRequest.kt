/*
 * Fetches the information list from the server, turns each JSON object in it into a BannerItem and
 * syncs the default Realm so stored items match the response, then signals the caller on the main
 * thread. Construction adds the API-key header interceptor and enqueues the request at once, so
 * creating the object is what starts the call. Exceptions and unsuccessful responses both end in
 * the same onFailure callback.
 */
package app.more.request

import app.ext.toJsonArray
import app.model.BannerItem
import app.networking.BaseRequest
import app.networking.ApiConfig
import app.networking.RequestHeaders
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response

class GetInformationRequest(private val onSuccess: () -> Unit,
                            private val onFailure: () -> Unit) : BaseRequest() {

    init {
        requestInterceptors.add(RequestHeaders.create(ApiConfig.instance.apiKey))
        enqueue()
    }

    override fun buildRequest(): Request {
        return Request.Builder().url(ApiConfig.instance.baseUrl + "information")
            .get()
            .build()
    }

    override suspend fun onException(e: Exception) {
        withContext(Dispatchers.Main) {
            onFailure.invoke()
        }
    }

    override suspend fun onSuccess(response: Response) {
        val array = response.body!!.toJsonArray()
        val informationScreenArrayList = ArrayList<BannerItem>()
        for (i in 0 until array.length()) {
            // Array entries that are not JSON objects are skipped instead of failing the whole
            // parse.
            array.optJSONObject(i)?.also {
                informationScreenArrayList.add(BannerItem().apply { readFromJson(it) })
            }
        }
        val realm = Realm.getDefaultInstance()
        // The delete and the upsert run in one transaction, so the stored list changes as a single
        // step.
        realm.executeTransaction {
            // Remove stored items that the server no longer returns
            it.where(BannerItem::class.java)
                .not().`in`("id", informationScreenArrayList.map { it.id }.toTypedArray())
                .findAll()
                .deleteAllFromRealm()
            it.copyToRealmOrUpdate(informationScreenArrayList)
        }
        realm.close()
        // The Realm work stays off the main thread; only the callback is switched to Main.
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
