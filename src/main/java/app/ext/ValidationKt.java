/*
 * Accepts an email only when it is non-empty and fully matches Android's built-in email address
 * pattern.
 */
package app.ext;

import android.util.Patterns;

import kotlin.jvm.internal.Intrinsics;

public final class ValidationKt {
    public static final boolean isValidEmail(String email) {
        Intrinsics.checkNotNullParameter(email, "<this>");
        return email.length() > 0 && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
