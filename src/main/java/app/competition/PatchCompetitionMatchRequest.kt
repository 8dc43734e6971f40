/*
 * Sends a PATCH with a match's new data and reports the outcome through two callbacks. Building
 * the object is enough to send it, because init adds the API key header and enqueues. On success
 * the competition in the reply is parsed and written to Realm before onSuccess runs; both failure
 * paths lead to onFailure, and every callback runs on the main thread.
 */
package app.competition

import app.ext.getRequiredJsonObject
import app.ext.toJsonObject
import app.model.Competition
import app.networking.ApiConfig
import app.networking.BaseRequest
import app.networking.RequestHeaders
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * Saves a match result. The server answers with the whole competition (the match and the scores
 * it changed), which is stored before onSuccess, so the screen only has to read Realm again.
 */
class PatchCompetitionMatchRequest(
    private val matchId: Int,
    private val body: RequestBody,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit,
) : BaseRequest() {

    init {
        // The header interceptor is added before enqueue, so the request goes out with the key.
        requestInterceptors.add(RequestHeaders.create(ApiConfig.instance.apiKey))
        enqueue()
    }

    override fun buildRequest(): Request {
        // No slash is added, so the base URL supplies it: matchId 12 gives the base URL followed
        // by competitionmatch/12.
        val url = ApiConfig.instance.baseUrl + "competitionmatch/$matchId"
        return Request
            .Builder()
            .url(url)
            .patch(body)
            .build()
    }

    override suspend fun onSuccess(response: Response) {
        // A missing body or a reply without a competition object throws here, before anything is
        // written.
        val responseJson = response.body!!.toJsonObject().getRequiredJsonObject("competition")
        val competition = Competition()
        competition.fromJson(responseJson)

        val realm = Realm.getDefaultInstance()
        // Updates the stored competition in place, with its matches and scores, by primary key.
        realm.executeTransaction {
            it.copyToRealmOrUpdate(competition)
        }
        // The Realm is closed once the transaction has ended, before the callback runs.
        realm.close()
        withContext(Dispatchers.Main) {
            onSuccess()
        }
    }

    /**
     * A thrown exception and an unsuccessful response end in the same onFailure callback, so the
     * caller cannot tell them apart.
     */
    override suspend fun onException(e: Exception) {
        withContext(Dispatchers.Main) {
            onFailure()
        }
    }

    override suspend fun onFailure(response: Response) {
        withContext(Dispatchers.Main) {
            onFailure()
        }
    }
}
