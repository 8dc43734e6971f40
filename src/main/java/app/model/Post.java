package app.model;

import app.ext.JsonExtensionsKt;
import io.realm.RealmObject;
import io.realm.g1_2;

import org.json.JSONObject;

public class Post extends RealmObject implements g1_2 {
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
   * author starts as a new UserProfile so readFromJson has an object to fill; the strings start as
   * "".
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
   * Getters go through the overridden accessors (m(), q(), j(), ...) rather than the fields.
   */
  public final long getTimestamp() {
    return m();
  }

  public final String getYoutubeUrl() {
    return q();
  }

  /**
   * Fields are overwritten in place. The author object is not replaced: the existing UserProfile
   * is refilled from the nested "author" object. If author was set to null, that nested object is
   * never fetched and author stays null.
   */
  public final void readFromJson(JSONObject jsonObject) {
    setId(JsonExtensionsKt.getInt$default(jsonObject, "id", null, 2, null));
    setText(JsonExtensionsKt.getRequiredString(jsonObject, "text", ""));
    setButtonUrl(JsonExtensionsKt.getRequiredString(jsonObject, "buttonUrl", ""));
    setYoutubeUrl(JsonExtensionsKt.getRequiredString(jsonObject, "youtubeUrl", ""));
    setImageUrl(JsonExtensionsKt.getRequiredString(jsonObject, "imageUrl", ""));
    setPinned(JsonExtensionsKt.getBoolean$default(jsonObject, "pinned", null, 2, null));
    setTimestamp(JsonExtensionsKt.getRequiredLong(jsonObject, "timestamp", 0L));
    // displayDate uses the same form as id here, not the explicit "" fallback that Comment passes
    // for the same field.
    setDisplayDate(JsonExtensionsKt.getString$default(jsonObject, "displayDate", null, 2, null));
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
  public String h() {
    return buttonUrl;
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

  @Override
  public String q() {
    return youtubeUrl;
  }

  public final UserProfile getAuthor() {
    return j();
  }

  public final String getButtonUrl() {
    return h();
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

  @Override
  public boolean v() {
    return pinned;
  }

  public final boolean isPinned() {
    return v();
  }

  public final String getText() {
    return f();
  }
}
