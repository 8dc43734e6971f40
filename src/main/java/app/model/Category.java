/*
 * Holds one category (id, title, description, image URL and sort order) as a Realm-persisted
 * object that readFromJson fills from JSON, with getters that delegate to the realmGet$ accessors.
 */
package app.model;

import app.ext.JsonExtensionsKt;
import io.realm.RealmObject;
import io.realm.CategoryRealmProxyInterface;

import org.json.JSONObject;

public class Category extends RealmObject implements CategoryRealmProxyInterface {
  private String description;
  private int id;
  private String imageUrl;
  private int sortOrder;
  private String title;

  /**
   * Starts the three String fields as empty strings so the getters never return null on a fresh
   * instance; id and sortOrder start at 0.
   */
  public Category() {
    setTitle("");
    setDescription("");
    setImageUrl("");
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
  public String realmGet$description() {
    return description;
  }

  @Override
  public int realmGet$sortOrder() {
    return sortOrder;
  }

  public final String getDescription() {
    return realmGet$description();
  }

  public final int getId() {
    return realmGet$id();
  }

  public final String getImageUrl() {
    return realmGet$imageUrl();
  }

  public final String getTitle() {
    return realmGet$title();
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setSortOrder(int sortOrder) {
    this.sortOrder = sortOrder;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setId(int id) {
    this.id = id;
  }

  /**
   * Overwrites all five fields from JSON keys of the same names. id and sortOrder use the $default
   * int read with no fallback passed, while the three text keys pass an empty-string fallback.
   */
  public final void readFromJson(JSONObject jsonObject) {
    setId(JsonExtensionsKt.getRequiredInt$default(jsonObject, "id", null, 2, null));
    setTitle(JsonExtensionsKt.getRequiredString(jsonObject, "title", ""));
    setDescription(JsonExtensionsKt.getRequiredString(jsonObject, "description", ""));
    setImageUrl(JsonExtensionsKt.getRequiredString(jsonObject, "imageUrl", ""));
    setSortOrder(JsonExtensionsKt.getRequiredInt$default(jsonObject, "sortOrder", null, 2, null));
  }
}
