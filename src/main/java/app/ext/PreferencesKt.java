/*
 * Typed accessors for app flags and the user GUID stored in the default SharedPreferences. Each
 * getter reads one fixed key with a built-in default. Each setter writes through putString,
 * putBoolean or removeKey, which open a fresh editor, make one change and apply it. Because apply
 * updates memory at once and writes to disk in the background, a read right after a setter sees
 * the new value in this process.
 */
package app.ext;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

public final class PreferencesKt {
    /**
     * Returns the default shared preferences file for the context, the same one the androidx
     * preference library uses, so keys written here are visible to it.
     */
    public static final SharedPreferences getDefaultPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Intrinsics.checkNotNullExpressionValue(preferences, "getDefaultSharedPreferences(this)");
        return preferences;
    }

    public static final String getAppUserGuid(SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        // An empty string means no GUID has been stored yet, so callers must treat "" as absent.
        String string = sharedPreferences.getString("appUserGUID", "");
        Intrinsics.checkNotNull(string);
        Intrinsics.checkNotNullExpressionValue(string, "getString(\"appUserGUID\", \"\")!!");
        return string;
    }

    public static final void setAppUserGuid(SharedPreferences sharedPreferences, String appUserGUID) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        Intrinsics.checkNotNullParameter(appUserGUID, "appUserGUID");
        // Writes through the generic putString under the same key that getAppUserGuid reads, so
        // the value reads back exactly.
        putString(sharedPreferences, "appUserGUID", appUserGUID);
    }

    public static final boolean getAppUserRegistered(SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        // appUserRegistered defaults to false until setAppUserRegistered stores a value.
        return sharedPreferences.getBoolean("appUserRegistered", false);
    }

    public static final void setAppUserRegistered(SharedPreferences sharedPreferences, boolean value) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        putBoolean(sharedPreferences, "appUserRegistered", value);
    }

    /**
     * Defaults to false, so a missing key and a stored false read the same.
     */
    public static final boolean getFirebasePushTokenRegistered(SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        return sharedPreferences.getBoolean("firebasePushTokenRegistered", false);
    }

    public static final void setFirebasePushTokenRegistered(SharedPreferences sharedPreferences, boolean value) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        putBoolean(sharedPreferences, "firebasePushTokenRegistered", value);
    }

    /**
     * Removes the key instead of writing false. Because the getter's default is false, the effect
     * on reads matches setFirebasePushTokenRegistered(false).
     */
    public static final void clearFirebasePushTokenRegistered(SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        removeKey(sharedPreferences, "firebasePushTokenRegistered");
    }

    public static final boolean getFirstLogin(SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        // firstLogin defaults to true, unlike most flags here, so a fresh install reads as a first
        // login until setFirstLogin(false) is called.
        return sharedPreferences.getBoolean("firstLogin", true);
    }

    public static final void setFirstLogin(SharedPreferences sharedPreferences, boolean value) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        putBoolean(sharedPreferences, "firstLogin", value);
    }

    public static final boolean getOnboardingCompleted(SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        // onboardingCompleted defaults to false, so it reads false until it is set to true.
        return sharedPreferences.getBoolean("onboardingCompleted", false);
    }

    public static final void setOnboardingCompleted(SharedPreferences sharedPreferences, boolean value) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        putBoolean(sharedPreferences, "onboardingCompleted", value);
    }

    /**
     * The five push topic flags (competitions, events, general, news and support) all default to
     * true, so each reads as on until it is set to false.
     */
    public static final boolean getPushCompetitions(SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        return sharedPreferences.getBoolean("pushCompetitions", true);
    }

    public static final void setPushCompetitions(SharedPreferences sharedPreferences, boolean value) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        putBoolean(sharedPreferences, "pushCompetitions", value);
    }

    public static final boolean getPushEvents(SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        return sharedPreferences.getBoolean("pushEvents", true);
    }

    public static final void setPushEvents(SharedPreferences sharedPreferences, boolean value) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        putBoolean(sharedPreferences, "pushEvents", value);
    }

    public static final boolean getPushGeneral(SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        return sharedPreferences.getBoolean("pushGeneral", true);
    }

    public static final void setPushGeneral(SharedPreferences sharedPreferences, boolean value) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        putBoolean(sharedPreferences, "pushGeneral", value);
    }

    public static final boolean getPushNews(SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        return sharedPreferences.getBoolean("pushNews", true);
    }

    public static final void setPushNews(SharedPreferences sharedPreferences, boolean value) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        putBoolean(sharedPreferences, "pushNews", value);
    }

    public static final boolean getPushSupport(SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        return sharedPreferences.getBoolean("pushSupport", true);
    }

    public static final void setPushSupport(SharedPreferences sharedPreferences, boolean value) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        putBoolean(sharedPreferences, "pushSupport", value);
    }

    public static final boolean getPushPreferenceSet(SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        // Unlike the topic flags, pushPreferenceSet defaults to false.
        return sharedPreferences.getBoolean("pushPreferenceSet", false);
    }

    public static final void setPushPreferenceSet(SharedPreferences sharedPreferences, boolean value) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        putBoolean(sharedPreferences, "pushPreferenceSet", value);
    }

    public static final boolean getNewSupportMessages(SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        // newSupportMessages defaults to false when the key has never been written.
        return sharedPreferences.getBoolean("newSupportMessages", false);
    }

    public static final void setNewSupportMessages(SharedPreferences sharedPreferences, boolean value) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        putBoolean(sharedPreferences, "newSupportMessages", value);
    }

    private static final SharedPreferences.Editor getEditor(SharedPreferences sharedPreferences) {
        // Each call gets a new editor, so every setter applies on its own, and two setters in a
        // row make two separate applies.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "this.edit()");
        return editor;
    }

    private static final void applyEditor(SharedPreferences sharedPreferences, SharedPreferences.Editor editor) {
        editor.apply();
    }

    public static final void putString(SharedPreferences sharedPreferences, String key, String value) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        // A null value is allowed here, and SharedPreferences treats putString with null the same
        // as removing the key.
        SharedPreferences.Editor editor = getEditor(sharedPreferences).putString(key, value);
        Intrinsics.checkNotNullExpressionValue(editor, "getEditor().putString(key, value)");
        applyEditor(sharedPreferences, editor);
    }

    public static final void putBoolean(SharedPreferences sharedPreferences, String key, boolean value) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        // Always stores an explicit boolean, so after this call the getter's built-in default no
        // longer applies to this key.
        SharedPreferences.Editor editor = getEditor(sharedPreferences).putBoolean(key, value);
        Intrinsics.checkNotNullExpressionValue(editor, "getEditor().putBoolean(key, value)");
        applyEditor(sharedPreferences, editor);
    }

    public static final void removeKey(SharedPreferences sharedPreferences, String key) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        // Removing a key makes the matching getter fall back to its default; for example, removing
        // "firstLogin" makes getFirstLogin return true again.
        SharedPreferences.Editor editor = getEditor(sharedPreferences).remove(key);
        Intrinsics.checkNotNullExpressionValue(editor, "getEditor().remove(key)");
        applyEditor(sharedPreferences, editor);
    }
}
