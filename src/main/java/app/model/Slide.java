package app.model;

import io.realm.RealmObject;
import io.realm.m1_2;

import org.json.JSONObject;

import app.ext.JsonExtensionsKt;

/**
 * id is a boxed Integer, unlike the int id of the other models. The constructor sets it to 0, so
 * it starts non-null.
 */
public class Slide extends RealmObject implements m1_2 {
  private String imageUrl;
  private Integer id;
  private String text;
  private String type;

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
  public Integer a() {
    return this.id;
  }

  @Override
  public String c() {
    return this.imageUrl;
  }

  @Override
  public String f() {
    return this.text;
  }

  @Override
  public String u() {
    return this.type;
  }

  public final String getImageUrl() {
    return c();
  }

  public final String getText() {
    return f();
  }

  public final String getType() {
    return u();
  }

  /**
   * The int read for "id" is autoboxed into the Integer field.
   */
  public final void readFromJson(JSONObject jsonObject) {
    setId(JsonExtensionsKt.getInt$default(jsonObject, "id", null, 2, null));
    setType(JsonExtensionsKt.getString$default(jsonObject, "type", null, 2, null));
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
