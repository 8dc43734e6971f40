/*
 * Maps an experience JSON object onto a Realm record with a title, a description and a list of
 * workplaces built as Offer objects. fromJson reads the two strings, then creates, fills and
 * appends one Offer per element of the "workplaces" array.
 */
package app.model

import app.ext.getRequiredJsonArray
import app.ext.getRequiredString
import io.realm.RealmList
import io.realm.RealmObject
import org.json.JSONArray
import org.json.JSONObject

open class Experience : RealmObject() {

    /**
     * Keeps its default of 1, since fromJson never assigns it.
     */
    private var viewType: Int = 1

    private var title: String = ""

    private var description: String = ""

    private var workplaces: RealmList<Offer> = RealmList()

    val titleText
        get() = title

    val descriptionText
        get() = description

    val workplaceList
        get() = workplaces

    private fun parseWorkplaces(jsonArray: JSONArray) {
        jsonArray.let {
            for (i in 0 until it.length()) {
                val offer = Offer()
                val jsonOffer = it.get(i) as JSONObject
                offer.fromJson(jsonOffer)
                workplaces.add(offer)
            }
        }
    }

    fun fromJson(jsonObject: JSONObject) {
        title = jsonObject.getRequiredString("title", "")
        description = jsonObject.getRequiredString("description", "")

        parseWorkplaces(jsonObject.getRequiredJsonArray("workplaces"))
    }
}
