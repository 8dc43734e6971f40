/*
 * Exposes two asynchronous Task lookups: an identifier string and a Firebase installation token
 * result.
 */
package app.auth;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.InstallationTokenResult;

public interface TokenProvider {
    Task<String> getId();
    Task<InstallationTokenResult> getToken(boolean refresh);
}
