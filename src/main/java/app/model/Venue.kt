/*
 * Maps a venue JSON object onto a Realm record of contact and address strings plus a list of
 * subjects built as Announcement objects. fromJson sets viewType to 1 and copies the seven string
 * fields. It then appends one Announcement per element of the "subjects" array. Subtitle and
 * addressUrl are stored but have no getter here.
 */
package app.model

import app.ext.getRequiredString
import io.realm.RealmList
import io.realm.RealmObject
import org.json.JSONArray
import org.json.JSONObject

open class Venue : RealmObject() {
    private var viewType: Int = 0

    private var title: String = ""

    private var subtitle: String = ""

    private var description: String = ""

    private var email: String = ""

    private var phone: String = ""

    private var address: String = ""

    private var addressUrl: String = ""

    private var subjects: RealmList<Announcement> = RealmList()

    val titleText
        get() = title

    val subjectList
        get() = subjects

    val descriptionText
        get() = description

    val emailText
        get() = email

    val phoneText
        get() = phone

    val addressText
        get() = address

    private fun parseSubjects(jsonObject: JSONObject) {
        // Reads the key with plain get and a cast, so a missing "subjects" key throws
        // JSONException and a non-array value throws ClassCastException.
        val subjectsArray = jsonObject.get("subjects") as JSONArray
        subjectsArray.let {
            for (i in 0 until it.length()) {
                val subject = Announcement()
                val jsonSubject = it.get(i) as JSONObject
                subject.populateFromJson(jsonSubject)
                subjects.add(subject)
            }
        }
    }

    fun fromJson(jsonObject: JSONObject) {
        viewType = 1
        title = jsonObject.getRequiredString("title", "")
        subtitle = jsonObject.getRequiredString("subtitle", "")
        description = jsonObject.getRequiredString("description", "")
        email = jsonObject.getRequiredString("email", "")
        phone = jsonObject.getRequiredString("phone", "")
        address = jsonObject.getRequiredString("address", "")
        addressUrl = jsonObject.getRequiredString("addressUrl", "")

        parseSubjects(jsonObject)
    }
}
