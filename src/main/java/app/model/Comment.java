package app.model;

import app.ext.JsonExtensionsKt;
import io.realm.RealmObject;
import io.realm.q1_2;

import org.json.JSONObject;

/**
 * The constructor gives author a new UserProfile so readFromJson has an object to fill, and sets
 * the strings to "".
 */
public class Comment extends RealmObject implements q1_2 {
  private UserProfile author;
  private String displayDate;
  private int id;
  private String imageUrl;
  private String text;
  private long timestamp;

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
  public int a() {
    return id;
  }

  @Override
  public String c() {
    return imageUrl;
  }

  @Override
  public String f() {
    return text;
  }

  @Override
  public String i() {
    return displayDate;
  }

  @Override
  public UserProfile j() {
    return author;
  }

  @Override
  public long m() {
    return timestamp;
  }

  /**
   * Getters go through the overridden accessors rather than the fields.
   */
  public final UserProfile getAuthor() {
    return j();
  }

  public final String getDisplayDate() {
    return i();
  }

  public final int getId() {
    return a();
  }

  public final String getImageUrl() {
    return c();
  }

  public final String getText() {
    return f();
  }

  public final long getTimestamp() {
    return m();
  }

  /**
   * Unlike Post, displayDate is read with an explicit "" fallback. The author is refilled in place
   * from the nested "author" object. That object is skipped, and author left null, if author was
   * set to null.
   */
  public final void readFromJson(JSONObject jsonObject) {
    setId(JsonExtensionsKt.getInt$default(jsonObject, "id", null, 2, null));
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
