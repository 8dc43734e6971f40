/*
 * Holds one post and its author as a Realm-persisted object, including a pinned flag, a timestamp,
 * and button, YouTube and image URLs. The constructor starts every String as empty and attaches a
 * blank UserProfile. readFromJson overwrites the fields and fills that author, and the getters
 * read back through the realmGet$ accessors.
 */
package app.model;

import app.ext.JsonExtensionsKt;
import io.realm.RealmObject;
import io.realm.PostRealmProxyInterface;

import org.json.JSONObject;

public class Post extends RealmObject implements PostRealmProxyInterface {
  private UserProfile author;
  private String buttonUrl;
  private String displayDate;
  private int id;
  private String imageUrl;
  private boolean pinned;
  private String text;
  private long timestamp;
  private String youtubeUrl;

  /**
   * The UserProfile made here is the object readFromJson later fills, so it must exist before
   * parsing. Until then, pinned stays false and id and timestamp stay 0.
   */
  public Post() {
    setText("");
    setButtonUrl("");
    setYoutubeUrl("");
    setImageUrl("");
    setDisplayDate("");
    setAuthor(new UserProfile());
  }

  /**
   * Getters go through the overridden realmGet$ accessors rather than the fields.
   */
  public final long getTimestamp() {
    return realmGet$timestamp();
  }

  public final String getYoutubeUrl() {
    return realmGet$youtubeUrl();
  }

  /**
   * Each key has the same name as its field. id, pinned and displayDate use the $default reads
   * with no fallback passed; Comment's displayDate read, by contrast, passes an empty-string
   * fallback. text and the three URL keys pass empty strings, and timestamp passes 0L. The author
   * is read last, after all scalar fields.
   */
  public final void readFromJson(JSONObject jsonObject) {
    setId(JsonExtensionsKt.getRequiredInt$default(jsonObject, "id", null, 2, null));
    setText(JsonExtensionsKt.getRequiredString(jsonObject, "text", ""));
    setButtonUrl(JsonExtensionsKt.getRequiredString(jsonObject, "buttonUrl", ""));
    setYoutubeUrl(JsonExtensionsKt.getRequiredString(jsonObject, "youtubeUrl", ""));
    setImageUrl(JsonExtensionsKt.getRequiredString(jsonObject, "imageUrl", ""));
    setPinned(JsonExtensionsKt.getRequiredBoolean$default(jsonObject, "pinned", null, 2, null));
    setTimestamp(JsonExtensionsKt.getRequiredLong(jsonObject, "timestamp", 0L));
    setDisplayDate(JsonExtensionsKt.getRequiredString$default(jsonObject, "displayDate", null, 2, null));
    // The nested author is filled into the existing object rather than replaced, so a caller
    // already holding the UserProfile from getAuthor sees the parsed values. The nested object is
    // skipped entirely if author is null.
    UserProfile author = getAuthor();
    if (author != null) {
      author.readFromJson(JsonExtensionsKt.getRequiredJsonObject(jsonObject, "author"));
    }
  }

  public void setAuthor(UserProfile author) {
    this.author = author;
  }

  public void setButtonUrl(String buttonUrl) {
    this.buttonUrl = buttonUrl;
  }

  public void setDisplayDate(String displayDate) {
    this.displayDate = displayDate;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setPinned(boolean pinned) {
    this.pinned = pinned;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public void setYoutubeUrl(String youtubeUrl) {
    this.youtubeUrl = youtubeUrl;
  }

  @Override
  public int realmGet$id() {
    return id;
  }

  @Override
  public String realmGet$imageUrl() {
    return imageUrl;
  }

  @Override
  public String realmGet$text() {
    return text;
  }

  @Override
  public String realmGet$buttonUrl() {
    return buttonUrl;
  }

  @Override
  public String realmGet$displayDate() {
    return displayDate;
  }

  @Override
  public UserProfile realmGet$author() {
    return author;
  }

  @Override
  public long realmGet$timestamp() {
    return timestamp;
  }

  @Override
  public String realmGet$youtubeUrl() {
    return youtubeUrl;
  }

  public final UserProfile getAuthor() {
    return realmGet$author();
  }

  public final String getButtonUrl() {
    return realmGet$buttonUrl();
  }

  public final String getDisplayDate() {
    return realmGet$displayDate();
  }

  public final int getId() {
    return realmGet$id();
  }

  public final String getImageUrl() {
    return realmGet$imageUrl();
  }

  @Override
  public boolean realmGet$pinned() {
    return pinned;
  }

  public final boolean isPinned() {
    return realmGet$pinned();
  }

  public final String getText() {
    return realmGet$text();
  }
}
