/*
 * Fetches the about section over HTTP, saves it to Realm and reports the outcome through the two
 * constructor callbacks. The constructor attaches the API-key header and enqueues the request
 * immediately. A successful response's "detail" object is parsed into a Section and written before
 * onSuccess fires. Every callback is invoked on the main dispatcher.
 */
package about

import app.ext.getRequiredJsonObject
import app.ext.jsonArrayToJsonObject
import app.model.Section
import app.networking.BaseRequest
import app.networking.RequestHeaders
import app.networking.ApiConfig
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response
import okhttp3.Request

class GetAboutRequest(
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit
) : BaseRequest() {
    init {
        // The interceptor is added before enqueue so the header is already in place when the
        // request is queued.
        requestInterceptors.add(RequestHeaders.create(ApiConfig.getInstance().apiKey()))
        enqueue()
    }

    override fun buildRequest(): Request =
        Request.Builder().url(ApiConfig.getInstance().baseUrl() + "over?Lang=en").get().build()

    override suspend fun onException(e: Exception) {
        withContext(Dispatchers.Main) {
            onFailure()
        }
    }

    override suspend fun onSuccess(response: Response) {
        val jsonObject = response.body!!.jsonArrayToJsonObject()
        val detail = jsonObject.getRequiredJsonObject("detail")

        val about = Section()
        about.fromJson(detail)

        val realm = Realm.getDefaultInstance()
        // copyToRealmOrUpdate overwrites a stored Section with the same primary key rather than
        // adding a duplicate.
        realm.executeTransaction { transaction ->
            transaction.copyToRealmOrUpdate(about)
        }

        realm.close()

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
