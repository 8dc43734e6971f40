/*
 * Maps a section JSON object onto a Realm record with a title, a description and a list of
 * paragraphs built as Slide objects. fromJson reads the strings and appends one Slide per element
 * of the "paragraphs" array.
 */
package app.model

import app.ext.getRequiredJsonArray
import app.ext.getRequiredString
import io.realm.RealmList
import io.realm.RealmObject
import org.json.JSONObject

open class Section : RealmObject() {
    /**
     * Stays 0 on a fresh instance and becomes 1 once fromJson runs.
     */
    private var viewType: Int = 0

    private var title: String = ""

    private var description: String = ""

    private var paragraphs: RealmList<Slide> = RealmList()

    val titleText
        get() = title

    val descriptionText
        get() = description

    val paragraphList
        get() = paragraphs

    private fun parseParagraphs(jsonObject: JSONObject) {
        val paragraphsArray = jsonObject.getRequiredJsonArray("paragraphs")
        paragraphsArray.let {
            for (i in 0 until it.length()) {
                val paragraph = Slide()
                // A non-object element fails this cast and stops parsing.
                val jsonParagraph = it.get(i) as JSONObject
                paragraph.readFromJson(jsonParagraph)
                paragraphs.add(paragraph)
            }
        }
    }

    fun fromJson(jsonObject: JSONObject) {
        viewType = 1
        title = jsonObject.getRequiredString("title", "")
        description = jsonObject.getRequiredString("description", "")

        parseParagraphs(jsonObject)
    }
}
