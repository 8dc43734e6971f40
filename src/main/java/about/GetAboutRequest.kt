package about

import app.ext.getRequiredJsonObject
import app.ext.jsonArrayToJsonObject
import app.model.Section
import app.networking.BaseRequest
import app.networking.RequestHeaders
import app.networking.NetworkConfig
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import n8.b0_2
import n8.z_2

class GetAboutRequest(
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit
) : BaseRequest() {
    init {
        requestInterceptors.add(RequestHeaders.create(NetworkConfig.getInstance().getApiKey()))
        // The request starts from the constructor, so the header interceptor has to be added
        // first.
        execute()
    }

    override fun buildRequest(): z_2 =
        z_2.a_2().l(NetworkConfig.getInstance().getBaseUrl() + "over?Lang=en").e().a()

    override suspend fun onException(e: Exception) {
        withContext(Dispatchers.Main) {
            onFailure()
        }
    }

    override suspend fun onSuccess(response: b0_2) {
        // A missing body throws here, before anything is written to Realm.
        val jsonObject = response.a()!!.jsonArrayToJsonObject()
        val detail = jsonObject.getRequiredJsonObject("detail")

        val about = Section()
        about.fromJson(detail)

        val realm = Realm.getDefaultInstance()
        realm.p0 { transaction ->
            transaction.k0(about)
        }

        realm.close()

        // The callbacks are always invoked on the main dispatcher, never on the request's own
        // context.
        withContext(Dispatchers.Main) {
            onSuccess()
        }
    }

    override suspend fun onFailure(response: b0_2) {
        withContext(Dispatchers.Main) {
            onFailure()
        }
    }
}
