/*
 * Builds implicit intents for sending an email, opening the dialer with a number and viewing a
 * URL; each method only builds the intent and starts no activity.
 */
package app.ext;

import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class IntentsKt {
    /**
     * Bit 2 of mask means subject was omitted and bit 4 means text was omitted, and each then
     * defaults to the empty string; email has no default.
     */
    public static Intent createEmailIntent$default(String email, String subject, String text, int mask, Object marker) {
        if ((mask & 2) != 0) {
            subject = "";
        }
        if ((mask & 4) != 0) {
            text = "";
        }
        return createEmailIntent(email, subject, text);
    }

    public static final Intent createEmailIntent(String email, String subject, String text) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(subject, "subject");
        Intrinsics.checkNotNullParameter(text, "text");
        // The mailto URI carries the address as its scheme-specific part, which ACTION_SENDTO uses
        // to target email apps; the subject and text travel as extras.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }

    public static final Intent createDialIntent(String phone) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        // The number goes into a tel URI, and ACTION_DIAL only pre-fills the dialer without
        // placing a call.
        return new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
    }

    public static final Intent createViewIntent(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
