/*
 * Holds a user's profile as a Realm-persisted object: id, supportThreadId, and the role, name,
 * contact, company and picture strings. Comment and Post each create one of these in their
 * constructors. They fill it through readFromJson when parsing their nested author object, so the
 * same instance is reused rather than replaced.
 */
package app.model;

import app.ext.JsonExtensionsKt;
import io.realm.RealmObject;
import io.realm.UserProfileRealmProxyInterface;

import org.json.JSONObject;

public class UserProfile extends RealmObject implements UserProfileRealmProxyInterface {
  private String company;
  private String email;
  private String firstName;
  private int id;
  private String phoneNumber;
  private String profilePictureUrl;
  private String role;
  private int supportThreadId;
  private String surname;

  /**
   * Starts the seven String fields as empty strings so a blank author created by Comment or Post
   * returns no nulls before any JSON is read; id and supportThreadId start at 0.
   */
  public UserProfile() {
    setRole("");
    setFirstName("");
    setSurname("");
    setEmail("");
    setPhoneNumber("");
    setCompany("");
    setProfilePictureUrl("");
  }

  /**
   * Getters go through the overridden realmGet$ accessors rather than the fields. The accessor
   * names match SupportAgent's for the same fields.
   */
  public final String getSurname() {
    return realmGet$surname();
  }

  /**
   * Overwrites all nine fields from keys of the same names in the given JSON object. id and
   * supportThreadId use the $default int read with no fallback passed, and the seven text keys
   * pass an empty-string fallback. Unlike SupportAgent, it reads no active key, so an "active"
   * entry in the JSON has no effect here.
   */
  public final void readFromJson(JSONObject jsonObject) {
    setId(JsonExtensionsKt.getRequiredInt$default(jsonObject, "id", null, 2, null));
    setSupportThreadId(JsonExtensionsKt.getRequiredInt$default(jsonObject, "supportThreadId", null, 2, null));
    setRole(JsonExtensionsKt.getRequiredString(jsonObject, "role", ""));
    setFirstName(JsonExtensionsKt.getRequiredString(jsonObject, "firstName", ""));
    setSurname(JsonExtensionsKt.getRequiredString(jsonObject, "surname", ""));
    setEmail(JsonExtensionsKt.getRequiredString(jsonObject, "email", ""));
    setPhoneNumber(JsonExtensionsKt.getRequiredString(jsonObject, "phoneNumber", ""));
    setCompany(JsonExtensionsKt.getRequiredString(jsonObject, "company", ""));
    setProfilePictureUrl(JsonExtensionsKt.getRequiredString(jsonObject, "profilePictureUrl", ""));
  }

  public void setCompany(String company) {
    this.company = company;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  public void setProfilePictureUrl(String profilePictureUrl) {
    this.profilePictureUrl = profilePictureUrl;
  }

  public void setRole(String role) {
    this.role = role;
  }

  /**
   * supportThreadId has this setter and realmGet$supportThreadId but no getSupportThreadId getter
   * in this class, unlike SupportAgent.
   */
  public void setSupportThreadId(int supportThreadId) {
    this.supportThreadId = supportThreadId;
  }

  public void setSurname(String surname) {
    this.surname = surname;
  }

  @Override
  public int realmGet$id() {
    return id;
  }

  @Override
  public String realmGet$email() {
    return email;
  }

  @Override
  public String realmGet$phoneNumber() {
    return phoneNumber;
  }

  @Override
  public String realmGet$surname() {
    return surname;
  }

  @Override
  public String realmGet$profilePictureUrl() {
    return profilePictureUrl;
  }

  @Override
  public String realmGet$company() {
    return company;
  }

  @Override
  public String realmGet$role() {
    return role;
  }

  @Override
  public String realmGet$firstName() {
    return firstName;
  }

  @Override
  public int realmGet$supportThreadId() {
    return supportThreadId;
  }

  public final String getCompany() {
    return realmGet$company();
  }

  public final String getEmail() {
    return realmGet$email();
  }

  public final String getFirstName() {
    return realmGet$firstName();
  }

  public final int getId() {
    return realmGet$id();
  }

  public final String getPhoneNumber() {
    return realmGet$phoneNumber();
  }

  public final String getProfilePictureUrl() {
    return realmGet$profilePictureUrl();
  }

  public final String getRole() {
    return realmGet$role();
  }
}
