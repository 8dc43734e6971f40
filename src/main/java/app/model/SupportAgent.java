/*
 * Holds one support agent's profile as a Realm-persisted object: identity and contact strings, a
 * role, a supportThreadId and an active flag. The constructor starts the seven String fields as
 * empty. readFromJson overwrites every field from a JSON object with matching key names, and each
 * getter reads back through its realmGet$ accessor.
 */
package app.model;

import app.ext.JsonExtensionsKt;
import io.realm.RealmObject;
import io.realm.SupportAgentRealmProxyInterface;

import org.json.JSONObject;

/**
 * Holds the same fields as UserProfile, with the same realmGet$ accessor names,
 * plus active. A field change in one needs the matching change in the other.
 */
public class SupportAgent extends RealmObject implements SupportAgentRealmProxyInterface {
  private boolean active;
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
   * Covers only the String fields. id and supportThreadId start at 0 and active starts at false
   * from Java's defaults, so a fresh agent reads as inactive with a supportThreadId of 0.
   */
  public SupportAgent() {
    setRole("");
    setFirstName("");
    setSurname("");
    setEmail("");
    setPhoneNumber("");
    setCompany("");
    setProfilePictureUrl("");
  }

  /**
   * Getters here are final and each returns its realmGet$ accessor, so changing what a field
   * reports means changing the accessor, not the getter.
   */
  public final String getRole() {
    return realmGet$role();
  }

  public final int getSupportThreadId() {
    return realmGet$supportThreadId();
  }

  public final String getSurname() {
    return realmGet$surname();
  }

  /**
   * id and supportThreadId (as ints) and active (as a boolean) go through the $default variants
   * with no fallback passed. The seven text keys each pass an explicit empty-string fallback. For
   * a JSON object holding all ten keys with id 7, supportThreadId 12 and active true, getId()
   * returns 7, getSupportThreadId() returns 12 and isActive() returns true.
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
    setActive(JsonExtensionsKt.getRequiredBoolean$default(jsonObject, "active", null, 2, null));
  }

  public void setActive(boolean active) {
    this.active = active;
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

  /**
   * active is read only through realmGet$active() and isActive(); it starts false until
   * readFromJson sets it.
   */
  @Override
  public boolean realmGet$active() {
    return active;
  }

  public final boolean isActive() {
    return realmGet$active();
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
}
