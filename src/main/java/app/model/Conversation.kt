/*
 * Maps a conversation JSON object onto a Realm record with an id, an edit time, one member profile
 * and a list of messages. fromJson fills the scalars, passes the "member" object to the existing
 * profile and appends one Comment per "messages" element. The count field is not read from JSON
 * and changes only through updateCount.
 */
package app.model

import app.ext.getRequiredInt
import app.ext.getRequiredJsonArray
import app.ext.getRequiredJsonObject
import app.ext.getRequiredLong
import io.realm.RealmList
import io.realm.RealmObject
import org.json.JSONArray
import org.json.JSONObject

open class Conversation : RealmObject() {
    private var id: Int = 0

    private var lastEdited: Long = 0

    private var member: UserProfile? = UserProfile()

    private var messages: RealmList<Comment> = RealmList()
    private var count: Int = 0

    fun updateCount(count: Int) {
        this.count = count
    }

    val messageList
        get() = messages

    val memberValue
        get() = member

    val countValue
        get() = count

    val idValue
        get() = id

    private fun parseMessages(jsonArray: JSONArray) {
        jsonArray.let {
            for (i in 0 until it.length()) {
                val comment = Comment()
                val jsonComment = it.get(i) as JSONObject
                comment.readFromJson(jsonComment)
                messages.add(comment)
            }
        }
    }

    fun fromJson(jsonObject: JSONObject) {
        id = jsonObject.getRequiredInt("id")
        lastEdited = jsonObject.getRequiredLong("lastEdited", 0L)

        // Skipped entirely when member is null, so the "member" key is then not looked up at all.
        member?.let { it.readFromJson(jsonObject.getRequiredJsonObject("member")) }

        parseMessages(jsonObject.getRequiredJsonArray("messages"))
    }
}
