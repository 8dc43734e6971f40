/*
 * Holds one comment and its author as a Realm-persisted object. The constructor gives it empty
 * strings and a blank UserProfile. readFromJson then fills both the comment's own fields and, in
 * place, that nested author from a JSON object.
 */
package app.model;

import app.ext.JsonExtensionsKt;
import io.realm.RealmObject;
import io.realm.CommentRealmProxyInterface;

import org.json.JSONObject;

public class Comment extends RealmObject implements CommentRealmProxyInterface {
  private UserProfile author;
  private String displayDate;
  private int id;
  private String imageUrl;
  private String text;
  private long timestamp;

  /**
   * Creating the UserProfile here is what lets readFromJson fill author in place; a Comment whose
   * author was later set to null gets no author data from JSON.
   */
  public Comment() {
    setText("");
    setImageUrl("");
    setDisplayDate("");
    setAuthor(new UserProfile());
  }

  public void setAuthor(UserProfile author) {
    this.author = author;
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

  public void setText(String text) {
    this.text = text;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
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

  public final UserProfile getAuthor() {
    return realmGet$author();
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

  public final String getText() {
    return realmGet$text();
  }

  public final long getTimestamp() {
    return realmGet$timestamp();
  }

  /**
   * Reads id, text, imageUrl, timestamp and displayDate first, passing empty-string or 0L
   * fallbacks for all but id. It then hands the nested "author" object to the existing author's
   * readFromJson. The author object is not replaced, so anything else holding the same UserProfile
   * reference sees the new values too.
   */
  public final void readFromJson(JSONObject jsonObject) {
    setId(JsonExtensionsKt.getRequiredInt$default(jsonObject, "id", null, 2, null));
    setText(JsonExtensionsKt.getRequiredString(jsonObject, "text", ""));
    setImageUrl(JsonExtensionsKt.getRequiredString(jsonObject, "imageUrl", ""));
    setTimestamp(JsonExtensionsKt.getRequiredLong(jsonObject, "timestamp", 0L));
    setDisplayDate(JsonExtensionsKt.getRequiredString(jsonObject, "displayDate", ""));
    UserProfile author = getAuthor();
    if (author != null) {
      author.readFromJson(JsonExtensionsKt.getRequiredJsonObject(jsonObject, "author"));
    }
  }
}
