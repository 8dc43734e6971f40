/*
 * Maps an offer JSON object onto a Realm record with list-level fields such as title, price and
 * image URL, detail-screen fields, and a list of sections built as Slide objects. fromJson copies
 * every scalar field through the app.ext helpers, then parseSections reads the paragraphs array
 * from the nested detail object and appends one Slide per element. Getters expose most fields,
 * while id, sortOrder and detailSubUrl are stored without one.
 */
package app.model

import app.ext.getRequiredInt
import app.ext.getRequiredString
import io.realm.RealmList
import io.realm.RealmObject
import org.json.JSONObject

open class Offer : RealmObject() {
    private var id: Int = 0

    private var title: String = ""

    private var price: String = ""

    private var extraText: String = ""

    private var description: String = ""

    private var buttonText: String = ""

    private var imageUrl: String = ""

    private var sortOrder: Int = 0

    private var detailTitle: String = ""

    private var detailSubUrl: String = ""

    private var detailDescription: String = ""

    private var detailImageUrl: String = ""

    /**
     * Filled only by appending in parseSections, so repeated fromJson calls keep the earlier
     * entries.
     */
    private var sections: RealmList<Slide> = RealmList()

    val titleText
        get() = title

    val priceText
        get() = price

    val descriptionValue
        get() = description

    val extraTextValue
        get() = extraText

    val detailTitleValue
        get() = detailTitle

    val detailDescriptionValue
        get() = detailDescription

    val detailImageUrlValue
        get() = detailImageUrl

    val buttonTextValue
        get() = buttonText

    val imageUrlValue
        get() = imageUrl

    val sectionList
        get() = sections

    // The paragraphs are nested inside the "detail" object
    private fun parseSections(jsonObject: JSONObject) {
        // Uses the plain org.json getters, which throw JSONException when "detail" or its
        // "paragraphs" key is absent or of the wrong type.
        val sectionsArray =
            jsonObject.getJSONObject("detail").getJSONArray("paragraphs")
        sectionsArray.let {
            for (i in 0 until it.length()) {
                val section = Slide()
                val jsonSection = it.get(i) as JSONObject
                section.readFromJson(jsonSection)
                sections.add(section)
            }
        }
    }

    fun fromJson(jsonObject: JSONObject) {
        id = jsonObject.getRequiredInt("id")
        title = jsonObject.getRequiredString("title", "")
        price = jsonObject.getRequiredString("price", "")
        extraText = jsonObject.getRequiredString("extraText", "")
        description = jsonObject.getRequiredString("description", "")
        buttonText = jsonObject.getRequiredString("buttonText", "")
        imageUrl = jsonObject.getRequiredString("imageUrl", "")
        sortOrder = jsonObject.getRequiredInt("sortOrder")
        detailTitle = jsonObject.getRequiredString("detailTitle", "")
        detailSubUrl = jsonObject.getRequiredString("detailSubUrl", "")
        detailDescription = jsonObject.getRequiredString("detailDescription", "")
        detailImageUrl = jsonObject.getRequiredString("detailImageUrl", "")

        // Runs last, so an exception here leaves every scalar field above already assigned.
        parseSections(jsonObject)
    }
}
