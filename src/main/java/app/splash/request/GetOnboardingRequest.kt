/*
 * Fetches a JSON array of categories from the onboarding endpoint and makes the stored Category
 * records in Realm match it, then reports the outcome through the caller's callbacks on the main
 * dispatcher. Constructing the object starts the request. The three suspend overrides cover a
 * successful response, a failed response and an exception.
 */
package app.splash.request

import app.ext.toJsonArray
import app.model.Category
import app.networking.ApiConfig
import app.networking.BaseRequest
import app.networking.RequestHeaders
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response

class GetOnboardingRequest(
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit
) : BaseRequest() {

    init {
        // The API-key header interceptor is added before enqueue() so that it is already present
        // when the request goes out.
        requestInterceptors.add(RequestHeaders.create(ApiConfig.instance.apiKey))
        enqueue()
    }

    override fun buildRequest(): Request {
        return Request.Builder().url("${ApiConfig.instance.baseUrl}/onboarding")
            .get()
            .build()
    }

    override suspend fun onException(e: Exception) {
        withContext(Dispatchers.Main) {
            onFailure()
        }
    }

    override suspend fun onSuccess(response: Response) {
        val json = response.body!!.toJsonArray()
        val categories = mutableListOf<Category>()
        for (i in 0 until json.length()) {
            // Entries that are not JSON objects give null from optJSONObject and are skipped.
            json.optJSONObject(i)?.let {
                val category = Category()
                category.readFromJson(it)
                categories.add(category)
            }
        }

        val realm = Realm.getDefaultInstance()
        // Stored categories whose id is missing from the response are deleted, then the rest are
        // upserted; stored ids 1,2,3 and response ids 2,4 leave 2 updated and 4 inserted.
        realm.executeTransaction { realm ->
            realm.where(Category::class.java)
                .not()
                .`in`("id", categories.map { it.id }.toTypedArray())
                .findAll()
                .deleteAllFromRealm()
            realm.copyToRealmOrUpdate(categories)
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
