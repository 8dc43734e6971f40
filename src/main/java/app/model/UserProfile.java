package app.model;

import app.ext.JsonExtensionsKt;
import io.realm.RealmObject;
import io.realm.o1_2;

import org.json.JSONObject;

/**
 * The constructor sets every String field to "", so only id and supportThreadId start at 0 before
 * readFromJson runs.
 */
public class UserProfile extends RealmObject implements o1_2 {
  private String company;
  private String email;
  private String firstName;
  private int id;
  private String phoneNumber;
  private String profilePictureUrl;
  private String role;
  private int supportThreadId;
  private String surname;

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
   * Getters go through the overridden accessors (l(), p(), g(), ...) rather than the fields. The
   * accessor names match SupportAgent's for the same fields.
   */
  public final String getSurname() {
    return l();
  }

  /**
   * Overwrites all nine fields. Post and Comment call this on the author object they already hold,
   * so a profile nested in them is refilled in place rather than swapped for a new instance.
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

  public final String getRole() {
    return s();
  }
}
