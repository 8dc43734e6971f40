/*
 * Holds one slide (id, type, text and image URL) as a Realm-persisted object that readFromJson
 * fills from JSON keys of the same names.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.SlideRealmProxyInterface;

import org.json.JSONObject;

import app.ext.JsonExtensionsKt;

public class Slide extends RealmObject implements SlideRealmProxyInterface {
  private String imageUrl;
  private Integer id;
  private String text;
  private String type;

  /**
   * id is a boxed Integer, so it is set to 0 explicitly here; without this, realmGet$id would
   * return null on a fresh instance, unlike the int ids of the other models.
   */
  public Slide() {
    setId(0);
    setType("");
    setText("");
    setImageUrl("");
  }

  public void setType(String type) {
    this.type = type;
  }

  @Override
  public Integer realmGet$id() {
    return this.id;
  }

  @Override
  public String realmGet$imageUrl() {
    return this.imageUrl;
  }

  @Override
  public String realmGet$text() {
    return this.text;
  }

  @Override
  public String realmGet$type() {
    return this.type;
  }

  public final String getImageUrl() {
    return realmGet$imageUrl();
  }

  public final String getText() {
    return realmGet$text();
  }

  public final String getType() {
    return realmGet$type();
  }

  /**
   * id and type use the $default reads with no fallback passed, while text and imageUrl pass an
   * empty-string fallback.
   */
  public final void readFromJson(JSONObject jsonObject) {
    setId(JsonExtensionsKt.getRequiredInt$default(jsonObject, "id", null, 2, null));
    setType(JsonExtensionsKt.getRequiredString$default(jsonObject, "type", null, 2, null));
    setText(JsonExtensionsKt.getRequiredString(jsonObject, "text", ""));
    setImageUrl(JsonExtensionsKt.getRequiredString(jsonObject, "imageUrl", ""));
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setText(String text) {
    this.text = text;
  }
}
