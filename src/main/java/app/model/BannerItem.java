package app.model;

import app.ext.JsonExtensionsKt;
import io.realm.RealmObject;
import io.realm.e1_2;

import org.json.JSONObject;

/**
 * Persisted banner record. The constructor sets every String field to "", so a new instance holds
 * no null text before readFromJson runs; id and sortOrder stay 0 until then.
 */
public class BannerItem extends RealmObject implements e1_2 {
  private int id;
  private String type;
  private String title;
  private String text;
  private String imageUrl;
  private String fileUrl;
  private boolean buttonEnabled;
  private String buttonText;
  private String buttonUrl;
  private int sortOrder;

  public BannerItem() {
    setType("");
    setTitle("");
    setText("");
    setImageUrl("");
    setFileUrl("");
    setButtonText("");
    setButtonUrl("");
  }

  /**
   * Public getters read through the overridden accessors (b(), u(), t(), ...) rather than the
   * fields directly, so whatever overrides those accessors is what callers get.
   */
  public final String getTitle() {
    return b();
  }

  public final String getType() {
    return u();
  }

  /**
   * Overwrites every field, id included, from the given object; nothing from the earlier state
   * survives. The string fields pass "" and the button flag passes Boolean.FALSE as the explicit
   * fallback argument.
   */
  public final void readFromJson(JSONObject jsonObject) {
    setId(JsonExtensionsKt.getInt$default(jsonObject, "id", null, 2, null));
    setType(JsonExtensionsKt.getString$default(jsonObject, "type", null, 2, null));
    setTitle(JsonExtensionsKt.getRequiredString(jsonObject, "title", ""));
    setText(JsonExtensionsKt.getRequiredString(jsonObject, "text", ""));
    setImageUrl(JsonExtensionsKt.getRequiredString(jsonObject, "imageUrl", ""));
    setFileUrl(JsonExtensionsKt.getRequiredString(jsonObject, "fileUrl", ""));
    setButtonEnabled(JsonExtensionsKt.getRequiredBoolean(jsonObject, "buttonEnabled", Boolean.FALSE));
    setButtonText(JsonExtensionsKt.getRequiredString(jsonObject, "buttonText", ""));
    setButtonUrl(JsonExtensionsKt.getRequiredString(jsonObject, "buttonUrl", ""));
    // sortOrder is stored as read; no ordering is applied here.
    setSortOrder(JsonExtensionsKt.getInt$default(jsonObject, "sortOrder", null, 2, null));
  }

  public void setButtonEnabled(boolean buttonEnabled) {
    this.buttonEnabled = buttonEnabled;
  }

  public void setButtonText(String buttonText) {
    this.buttonText = buttonText;
  }

  public void setButtonUrl(String buttonUrl) {
    this.buttonUrl = buttonUrl;
  }

  public void setFileUrl(String fileUrl) {
    this.fileUrl = fileUrl;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setSortOrder(int sortOrder) {
    this.sortOrder = sortOrder;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setType(String type) {
    this.type = type;
  }

  @Override
  public int a() {
    return id;
  }

  @Override
  public String b() {
    return title;
  }

  @Override
  public String c() {
    return imageUrl;
  }

  @Override
  public int e() {
    return sortOrder;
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
  public String l0() {
    return fileUrl;
  }

  @Override
  public String t() {
    return buttonText;
  }

  public final boolean isButtonEnabled() {
    return y();
  }

  @Override
  public String u() {
    return type;
  }

  public final String getButtonText() {
    return t();
  }

  public final String getButtonUrl() {
    return h();
  }

  public final String getFileUrl() {
    return l0();
  }

  public final int getId() {
    return a();
  }

  @Override
  public boolean y() {
    return buttonEnabled;
  }

  public final String getImageUrl() {
    return c();
  }

  public final String getText() {
    return f();
  }
}
