/*
 * Holds one banner entry as a Realm-persisted object whose text fields start as empty strings and
 * are then filled from a JSON object by readFromJson. Each public getter reads through the
 * matching realmGet$ accessor, while each setter writes its field directly. A fresh instance
 * therefore reports empty strings, a zero id and sortOrder, and a false buttonEnabled until
 * readFromJson or the setters run.
 */
package app.model;

import app.ext.JsonExtensionsKt;
import io.realm.RealmObject;
import io.realm.BannerItemRealmProxyInterface;

import org.json.JSONObject;

public class BannerItem extends RealmObject implements BannerItemRealmProxyInterface {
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

  /**
   * Sets every String field to an empty string so the getters never return null before
   * readFromJson runs; id and sortOrder stay 0 and buttonEnabled stays false from Java's field
   * defaults.
   */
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
   * Public getters read through the overridden realmGet$ accessors rather than the fields
   * directly, so whatever overrides those accessors is what callers get.
   */
  public final String getTitle() {
    return realmGet$title();
  }

  public final String getType() {
    return realmGet$type();
  }

  /**
   * Overwrites all ten fields from one JSON object, reading each field from the key with its own
   * name. The id, type and sortOrder reads use the $default variant with no fallback passed here.
   * Every other key passes an explicit fallback: an empty string for the text fields and
   * Boolean.FALSE for buttonEnabled. For example, a complete object with "id":3, "type":"promo"
   * and "sortOrder":1 leaves getId() at 3, getType() at promo and sortOrder at 1.
   */
  public final void readFromJson(JSONObject jsonObject) {
    setId(JsonExtensionsKt.getRequiredInt$default(jsonObject, "id", null, 2, null));
    setType(JsonExtensionsKt.getRequiredString$default(jsonObject, "type", null, 2, null));
    setTitle(JsonExtensionsKt.getRequiredString(jsonObject, "title", ""));
    setText(JsonExtensionsKt.getRequiredString(jsonObject, "text", ""));
    setImageUrl(JsonExtensionsKt.getRequiredString(jsonObject, "imageUrl", ""));
    setFileUrl(JsonExtensionsKt.getRequiredString(jsonObject, "fileUrl", ""));
    setButtonEnabled(JsonExtensionsKt.getRequiredBoolean(jsonObject, "buttonEnabled", Boolean.FALSE));
    setButtonText(JsonExtensionsKt.getRequiredString(jsonObject, "buttonText", ""));
    setButtonUrl(JsonExtensionsKt.getRequiredString(jsonObject, "buttonUrl", ""));
    setSortOrder(JsonExtensionsKt.getRequiredInt$default(jsonObject, "sortOrder", null, 2, null));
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
  public int realmGet$id() {
    return id;
  }

  @Override
  public String realmGet$title() {
    return title;
  }

  @Override
  public String realmGet$imageUrl() {
    return imageUrl;
  }

  @Override
  public int realmGet$sortOrder() {
    return sortOrder;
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
  public String realmGet$fileUrl() {
    return fileUrl;
  }

  @Override
  public String realmGet$buttonText() {
    return buttonText;
  }

  /**
   * Reads buttonEnabled through realmGet$buttonEnabled like the other getters, so it is false on a
   * new instance until readFromJson or setButtonEnabled changes it.
   */
  public final boolean isButtonEnabled() {
    return realmGet$buttonEnabled();
  }

  @Override
  public String realmGet$type() {
    return type;
  }

  public final String getButtonText() {
    return realmGet$buttonText();
  }

  public final String getButtonUrl() {
    return realmGet$buttonUrl();
  }

  public final String getFileUrl() {
    return realmGet$fileUrl();
  }

  public final int getId() {
    return realmGet$id();
  }

  @Override
  public boolean realmGet$buttonEnabled() {
    return buttonEnabled;
  }

  public final String getImageUrl() {
    return realmGet$imageUrl();
  }

  public final String getText() {
    return realmGet$text();
  }
}
