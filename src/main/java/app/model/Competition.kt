/*
 * Maps a competition JSON object onto a Realm-persisted record holding an id, a title and three
 * child lists. fromJson reads the scalar fields first. It then hands the "matches", "scores" and
 * "games" arrays to one private parser each, which builds a child per element, fills it from that
 * element and appends it to the matching RealmList. matchList, scoreList and gameList return those
 * live lists themselves.
 */
package app.model

import app.ext.getRequiredInt
import app.ext.getRequiredJsonArray
import app.ext.getRequiredString
import io.realm.RealmList
import io.realm.RealmObject
import org.json.JSONArray
import org.json.JSONObject

open class Competition : RealmObject() {
    private var id: Int = 0

    private var title: String = ""

    private var matches: RealmList<MatchModel> = RealmList()

    private var scores: RealmList<MemberScore> = RealmList()
    private var games: RealmList<GameModel> = RealmList()


    val matchList
        get() = matches

    val scoreList
        get() = scores

    val gameList
        get() = games

    /**
     * Each element must be a JSON object; any other element type fails the cast and stops parsing,
     * leaving the earlier matches already appended.
     */
    private fun parseMatches(jsonArray: JSONArray) {
        jsonArray.let {
            for (i in 0 until it.length()) {
                val match = MatchModel()
                val jsonMatch = it.get(i) as JSONObject
                match.populateFromJson(jsonMatch)
                matches.add(match)
            }
        }
    }

    private fun parseScores(jsonArray: JSONArray) {
        jsonArray.let {
            for (i in 0 until it.length()) {
                val score = MemberScore()
                val jsonScore = it.get(i) as JSONObject
                score.populateFromJson(jsonScore)
                scores.add(score)
            }
        }
    }

    private fun parseGames(jsonArray: JSONArray) {
        jsonArray.let {
            for (i in 0 until it.length()) {
                val game = GameModel()
                val jsonGame = it.get(i) as JSONObject
                game.populateFromJson(jsonGame)
                games.add(game)
            }
        }
    }

    fun fromJson(jsonObject: JSONObject) {
        id = jsonObject.getRequiredInt("id")
        title = jsonObject.getRequiredString("title", "")

        parseMatches(jsonObject.getRequiredJsonArray("matches"))
        parseScores(jsonObject.getRequiredJsonArray("scores"))
        parseGames(jsonObject.getRequiredJsonArray("games"))
    }
}
