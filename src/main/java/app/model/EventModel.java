package app.model;

import io.realm.EventModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import org.json.JSONObject;

import app.ext.JsonExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents an event object with its associated metadata.
 * This class is used to store event information, including details like title, description, media, and event timestamps.
 * It also provides methods for populating the object from a JSON response.
 */
public class EventModel extends RealmObject implements EventModelRealmProxyInterface {
    private UserProfile author;
    private String buttonUrl;
    private String description;
    /**
     * displayDate and displayTime are separate strings, never derived from the timestamps, so they
     * can disagree.
     */
    private String displayDate;
    private String displayTime;
    /**
     * Stored as received; nothing here checks that it is not earlier than eventTimestamp.
     */
    private long eventEndTimestamp;
    private long eventTimestamp;
    private int id;
    private String imageUrl;
    /**
     * Not set by the constructor, so a fresh event is unpinned until populateFromJson runs.
     */
    private boolean pinned;
    private String title;
    private String youtubeUrl;

    /**
     * Initializes an [EventModel] with default values.
     */
    public EventModel() {
        // Only a Realm proxy subclass passes this check. Its context is injected before the
        // overridden setters below run.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Every string starts empty, not null. id and both timestamps start at 0.
        realmSet$title("");
        realmSet$description("");
        realmSet$imageUrl("");
        realmSet$youtubeUrl("");
        realmSet$buttonUrl("");
        realmSet$displayDate("");
        realmSet$displayTime("");
        // The author starts as an empty UserProfile so populateFromJson can fill it in place.
        realmSet$author(new UserProfile());
    }

    public final int getIdValue() {
        return realmGet$id();
    }

    /**
     * Gets the image URL.
     *
     * @return the imageUrl
     */
    public final String getImageUrlValue() {
        return realmGet$imageUrl();
    }

    /**
     * Indicates whether the event is pinned.
     *
     * @return `true` if the event is pinned, `false` otherwise
     */
    public final boolean getPinnedValue() {
        return realmGet$pinned();
    }

    /**
     * Gets the title of the event.
     *
     * @return the title of the event
     */
    public final String getTitleValue() {
        return realmGet$title();
    }

    /**
     * Gets the YouTube URL.
     *
     * @return the youtubeUrl
     */
    public final String getYoutubeUrlValue() {
        return realmGet$youtubeUrl();
    }

    public final void populateFromJson(JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        // Fields are set one at a time in this order. A read that throws leaves earlier fields
        // updated and the author untouched, since it is read last.
        realmSet$id(JsonExtensionsKt.getRequiredInt$default(jsonObject, "id", null, 2, null));
        realmSet$title(JsonExtensionsKt.getRequiredString(jsonObject, "title", ""));
        realmSet$description(JsonExtensionsKt.getRequiredString(jsonObject, "description", ""));
        realmSet$imageUrl(JsonExtensionsKt.getRequiredString(jsonObject, "imageUrl", ""));
        realmSet$youtubeUrl(JsonExtensionsKt.getRequiredString(jsonObject, "youtubeUrl", ""));
        realmSet$buttonUrl(JsonExtensionsKt.getRequiredString(jsonObject, "buttonUrl", ""));
        realmSet$pinned(JsonExtensionsKt.getRequiredBoolean$default(jsonObject, "pinned", null, 2, null));
        realmSet$eventTimestamp(JsonExtensionsKt.getRequiredLong(jsonObject, "eventTimestamp", 0L));
        realmSet$eventEndTimestamp(JsonExtensionsKt.getRequiredLong(jsonObject, "eventEndTimestamp", 0L));
        realmSet$displayDate(JsonExtensionsKt.getRequiredString(jsonObject, "displayDate", ""));
        realmSet$displayTime(JsonExtensionsKt.getRequiredString(jsonObject, "displayTime", ""));
        UserProfile author = realmGet$author();
        // A null author causes the "author" key to be skipped entirely. Otherwise the existing
        // profile is updated, not replaced.
        if (author != null) {
            author.readFromJson(JsonExtensionsKt.getRequiredJsonObject(jsonObject, "author"));
        }
    }

    /**
     * Sets the author.
     *
     * @param author the author
     */
    public void realmSet$author(UserProfile author) {
        this.author = author;
    }

    /**
     * Sets the button URL.
     *
     * @param buttonUrl the button URL
     */
    public void realmSet$buttonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    /**
     * Sets the display date.
     *
     * @param displayDate the display date
     */
    public void realmSet$displayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    /**
     * Gets the display time.
     *
     * @return the display time
     */
    @Override
    public String realmGet$displayTime() {
        return this.displayTime;
    }

    /**
     * Sets the end timestamp of the event.
     *
     * @param eventEndTimestamp the end timestamp to set
     */
    public void realmSet$eventEndTimestamp(long eventEndTimestamp) {
        this.eventEndTimestamp = eventEndTimestamp;
    }

    /**
     * Sets the display time.
     *
     * @param displayTime the display time
     */
    public void realmSet$displayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    /**
     * Gets the end timestamp of the event.
     *
     * @return the end timestamp of the event
     */
    @Override
    public long realmGet$eventEndTimestamp() {
        return this.eventEndTimestamp;
    }

    /**
     * Gets the event timestamp.
     *
     * @return the event timestamp
     */
    @Override
    public long realmGet$eventTimestamp() {
        return this.eventTimestamp;
    }

    /**
     * Sets the image URL.
     *
     * @param imageUrl the image URL
     */
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void realmSet$eventTimestamp(long eventTimestamp) {
        this.eventTimestamp = eventTimestamp;
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    @Override
    public String realmGet$imageUrl() {
        return this.imageUrl;
    }

    @Override
    public String realmGet$description() {
        return this.description;
    }

    @Override
    public String realmGet$buttonUrl() {
        return this.buttonUrl;
    }

    @Override
    public String realmGet$displayDate() {
        return this.displayDate;
    }

    @Override
    public UserProfile realmGet$author() {
        return this.author;
    }


    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public boolean realmGet$pinned() {
        return this.pinned;
    }

    @Override
    public String realmGet$youtubeUrl() {
        return this.youtubeUrl;
    }

    public void realmSet$pinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void realmSet$youtubeUrl(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }

    // Kotlin property-compatible accessors
    public final UserProfile getAuthor() {
        // Returns the stored profile itself, so changes made through it change this event.
        return realmGet$author();
    }

    public final String getButtonUrl() {
        return realmGet$buttonUrl();
    }

    public final String getDescription() {
        return realmGet$description();
    }

    public final String getDisplayDate() {
        return realmGet$displayDate();
    }

    public final String getDisplayTime() {
        return realmGet$displayTime();
    }

    public final long getEventEndTimestamp() {
        return realmGet$eventEndTimestamp();
    }

    public final long getEventTimestamp() {
        return realmGet$eventTimestamp();
    }
}
