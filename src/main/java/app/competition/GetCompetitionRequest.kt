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
import n8.b0_2
import n8.z_2
import org.json.JSONObject

class GetCompetitionRequest(
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit,
) : BaseRequest() {

    init {
        requestInterceptors.add(RequestHeaders.create(ApiConfig.instance.authToken))
        enqueue()
    }

    override fun buildRequest(): z_2 {
        val url = ApiConfig.instance.baseUrl + "competition"
        return z_2
            .a_2()
            .l(url)
            .e()
            .a()
    }

    override suspend fun handleRequestSuccess(response: b0_2) {
        // The !! throws a NullPointerException if a() returns null, before the database is opened.
        val bodyJson = response.a()!!.toJsonObject()
        val responseJson =
            bodyJson.getRequiredJsonObject(
                "competition",
            )

        val realm = Realm.getDefaultInstance()
        // An id of 0, also used when "id" is absent, skips clearing games and saving the
        // competition; the deleteCompetition step below still runs with that id.
        if (
            responseJson.getRequiredInt("id", 0) != 0
        ) {
            // delete game list
            val gamesIdArrayList = arrayListOf<Int>()
            // Entries that are not JSON objects are skipped, so an empty or all-invalid array
            // leaves the id list empty.
            val games = responseJson.getRequiredJsonArray("games")
            val size = games.length()
            if (size > 0) {
                for (i in 0 until size) {
                    val jsonObject = games.optJSONObject(i)
                    if (jsonObject !== null) {
                        val id = jsonObject.getRequiredInt("id")
                        gamesIdArrayList.add(id)
                    }
                }
            }
            // Stored games whose ids appear in the response are handled before the new competition
            // is saved, each step in its own p0 block.
            realm.p0 {
                deleteGamesByIds(gamesIdArrayList, it)
            }

            val competition = Competition()
            competition.fromJson(responseJson)
            realm.p0 {
                saveCompetition(competition, it)
            }
        }
        // This runs for every response, including one whose id is 0.
        realm.p0 {
            deleteCompetition(responseJson, it)
        }
        realm.close()
        withContext(Dispatchers.Main) {
            onSuccess()
        }
    }

    override suspend fun handleLocalFailure(e: Exception) {
        withContext(Dispatchers.Main) {
            onFailure()
        }
    }

    override suspend fun handleServerFailure(response: b0_2) {
        withContext(Dispatchers.Main) {
            onFailure()
        }
    }

    private fun deleteGamesByIds(
        gamesIdArrayList: ArrayList<Int>,
        realm: Realm,
    ) {
        val results =
            realm.where(GameModel::class.java).s()
                .p("id", gamesIdArrayList.toTypedArray()).l()
        results.b()
    }

    private fun saveCompetition(
        competition: Competition,
        t: Realm,
    ) {
        t.k0(competition)
    }

    /**
     * The id is read with a default of 0, the same default as the check in handleRequestSuccess.
     */
    private fun deleteCompetition(responseJson: JSONObject, t: Realm) {
        var query =
            t.where(Competition::class.java).s()
                .g("id", responseJson.getRequiredInt("id", 0))
        val lastCompetition = query.l()
        for (competition in lastCompetition) {
            competition.scoreList.o()
            competition.matchList.o()
            competition.o0()
        }
    }
}
