/*
 * Fetches the current competition from the API and syncs it into the default Realm database, then
 * reports the outcome on the main thread. Construction adds the API-key header interceptor and
 * calls enqueue, so the network work starts as soon as the object exists. The response must hold a
 * competition object. When its id is non-zero, stored games missing from the response's game list
 * are removed and the competition is upserted. Competitions with any other id are then deleted
 * along with their score and match lists.
 */
package app.competition

import app.ext.getRequiredInt
import app.ext.getRequiredJsonArray
import app.ext.getRequiredJsonObject
import app.ext.toJsonObject
import app.model.Competition
import app.model.GameModel
import app.networking.ApiConfig
import app.networking.BaseRequest
import app.networking.RequestHeaders
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response
import okhttp3.Request
import org.json.JSONObject

class GetCompetitionRequest(
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit,
) : BaseRequest() {

    init {
        // The header interceptor is added before enqueue so it is in place when the request goes
        // out.
        requestInterceptors.add(RequestHeaders.create(ApiConfig.instance.apiKey))
        enqueue()
    }

    override fun buildRequest(): Request {
        // The base URL is joined by plain concatenation, so it must end with a slash for the path
        // to read base plus competition.
        val url = ApiConfig.instance.baseUrl + "competition"
        return Request
            .Builder()
            .url(url)
            .get()
            .build()
    }

    override suspend fun onSuccess(response: Response) {
        // The !! throws a NullPointerException if the response has no body, before the database is opened.
        val bodyJson = response.body!!.toJsonObject()
        val responseJson =
            bodyJson.getRequiredJsonObject(
                "competition",
            )

        val realm = Realm.getDefaultInstance()
        try {
            // An id of 0, whether missing or actually zero, skips the game cleanup and the save.
            // With id 42, games not in the list are removed and competition 42 is upserted.
            if (
                responseJson.getRequiredInt("id", 0) != 0
            ) {
                // delete game list
                val gamesIdArrayList = arrayListOf<Int>()
                val games = responseJson.getRequiredJsonArray("games")
                val size = games.length()
                if (size > 0) {
                    for (i in 0 until size) {
                        // optJSONObject returns null for entries that are not objects, so those
                        // entries are skipped instead of failing the parse.
                        val jsonObject = games.optJSONObject(i)
                        if (jsonObject !== null) {
                            val id = jsonObject.getRequiredInt("id")
                            gamesIdArrayList.add(id)
                        }
                    }
                }
                // Stored games whose ids appear in the response are handled before the new competition
                // is saved, each step in its own executeTransaction block.
                realm.executeTransaction {
                    deleteGamesByIds(gamesIdArrayList, it)
                }

                val competition = Competition()
                competition.fromJson(responseJson)
                realm.executeTransaction {
                    saveCompetition(competition, it)
                }
            }
            // This step runs whether or not the id was 0. With id 42, every stored competition
            // except 42 is removed. With id 0, every competition whose id is not 0 is removed.
            realm.executeTransaction {
                deleteCompetition(responseJson, it)
            }
        } finally {
            // Closing in finally releases this Realm instance even when parsing or a transaction
            // throws, in which case onSuccess is not reached.
            realm.close()
        }
        withContext(Dispatchers.Main) {
            onSuccess()
        }
    }

    override suspend fun onException(e: Exception) {
        withContext(Dispatchers.Main) {
            onFailure()
        }
    }

    /**
     * Error responses and thrown exceptions end in the same no-argument callback, so the caller
     * cannot tell them apart.
     */
    override suspend fun onFailure(response: Response) {
        withContext(Dispatchers.Main) {
            onFailure()
        }
    }

    private fun deleteGamesByIds(
        gamesIdArrayList: ArrayList<Int>,
        realm: Realm,
    ) {
        // not() negates the in-filter, so this selects stored games whose id is absent from the
        // response list. If the response lists ids 1 and 2, games 1 and 2 stay and game 3 is
        // deleted.
        val results =
            realm.where(GameModel::class.java).not()
                .`in`("id", gamesIdArrayList.toTypedArray()).findAll()
        results.deleteAllFromRealm()
    }

    private fun saveCompetition(
        competition: Competition,
        realm: Realm,
    ) {
        // copyToRealmOrUpdate overwrites by primary key, so fetching the same competition again
        // replaces the stored row instead of duplicating it.
        realm.copyToRealmOrUpdate(competition)
    }

    /**
     * The id is read with a default of 0, the same default as the check in onSuccess.
     */
    private fun deleteCompetition(responseJson: JSONObject, realm: Realm) {
        var query =
            realm.where(Competition::class.java).not()
                .equalTo("id", responseJson.getRequiredInt("id", 0))
        val lastCompetition = query.findAll()
        for (competition in lastCompetition) {
            // The linked score and match rows are deleted first, because deleting the parent
            // object does not remove them.
            competition.scoreList.deleteAllFromRealm()
            competition.matchList.deleteAllFromRealm()
            competition.deleteFromRealm()
        }
    }
}
