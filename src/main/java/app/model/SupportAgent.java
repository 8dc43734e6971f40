package app.model;

import app.ext.JsonExtensionsKt;
import io.realm.RealmObject;
import io.realm.u1_2;

import org.json.JSONObject;

/**
 * Holds the same fields as UserProfile, with the same accessor names (a, g, k, l, o, p, s, w, x),
 * plus active. A field change in one needs the matching change in the other.
 */
public class SupportAgent extends RealmObject implements u1_2 {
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

  public SupportAgent() {
    setRole("");
    setFirstName("");
    setSurname("");
    setEmail("");
    setPhoneNumber("");
    setCompany("");
    setProfilePictureUrl("");
  }

  public final String getRole() {
    return s();
  }

  public final int getSupportThreadId() {
    return x();
  }

  public final String getSurname() {
    return l();
  }

  /**
   * Same sequence as UserProfile.readFromJson, then "active" last. active uses the same form as id
   * rather than a required read with an explicit fallback. Every field is overwritten, id
   * included.
   */
  public final void readFromJson(JSONObject jsonObject) {
    setId(JsonExtensionsKt.getInt$default(jsonObject, "id", null, 2, null));
    setSupportThreadId(JsonExtensionsKt.getInt$default(jsonObject, "supportThreadId", null, 2, null));
    setRole(JsonExtensionsKt.getRequiredString(jsonObject, "role", ""));
    setFirstName(JsonExtensionsKt.getRequiredString(jsonObject, "firstName", ""));
    setSurname(JsonExtensionsKt.getRequiredString(jsonObject, "surname", ""));
    setEmail(JsonExtensionsKt.getRequiredString(jsonObject, "email", ""));
    setPhoneNumber(JsonExtensionsKt.getRequiredString(jsonObject, "phoneNumber", ""));
    setCompany(JsonExtensionsKt.getRequiredString(jsonObject, "company", ""));
    setProfilePictureUrl(JsonExtensionsKt.getRequiredString(jsonObject, "profilePictureUrl", ""));
    setActive(JsonExtensionsKt.getBoolean$default(jsonObject, "active", null, 2, null));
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
  public int a() {
    return id;
  }

  @Override
  public String g() {
    return email;
  }

  @Override
  public String k() {
    return phoneNumber;
  }

  @Override
  public String l() {
    return surname;
  }

  @Override
  public String o() {
    return profilePictureUrl;
  }

  @Override
  public String p() {
    return company;
  }

  @Override
  public String s() {
    return role;
  }

  @Override
  public String w() {
    return firstName;
  }

  @Override
  public int x() {
    return supportThreadId;
  }

  /**
   * active is read only through Q() and isActive(); it starts false until readFromJson sets it.
   */
  @Override
  public boolean Q() {
    return active;
  }

  public final boolean isActive() {
    return Q();
  }

  public final String getCompany() {
    return p();
  }

  public final String getEmail() {
    return g();
  }

  public final String getFirstName() {
    return w();
  }

  public final int getId() {
    return a();
  }

  public final String getPhoneNumber() {
    return k();
  }

  public final String getProfilePictureUrl() {
    return o();
  }
}
