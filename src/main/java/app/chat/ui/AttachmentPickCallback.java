/*
 * Handles the Uri returned by the support chat's attachment picker, routing it by the request code
 * the callback was built with. A camera result goes straight to an ImagePreviewScreen as jpeg. A
 * gallery result is checked by its content-resolver MIME type: only png or jpeg opens the preview,
 * and any other type shows an error dialog. The fragment's draft text travels along to the
 * preview.
 */
package app.chat.ui;

import android.net.Uri;

import java.util.List;

import app.ext.DialogsKt;
import app.ext.ResourcesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import app.nav.MainScreen;

import app.navigation.StackHostFragment;

import nl.selvalia.dorus.R;

import app.chat.ImagePreviewScreen;

final class AttachmentPickCallback extends Lambda<Unit> implements Function1<Uri, Unit> {
    private final int requestCode;
    private final SupportChatFragment fragment;
    private final String text;
    
    AttachmentPickCallback(int requestCode, SupportChatFragment fragment, String text) {
        // Arity 1 tells the Kotlin Lambda base that this function takes one argument, the picked
        // Uri.
        super(1);
        this.requestCode = requestCode;
        this.fragment = fragment;
        this.text = text;
    }
    
    public void onUriPicked(Uri uri) {
        // Both request codes are read from the fragment's own picker, so this callback must carry
        // the code passed to that picker's handleResult; a code matching neither does nothing.
        if (requestCode == SupportChatFragment.attachmentPickerOf(fragment).getCameraRequestCode()) {
            MainScreen mainScreen = SupportChatFragment.hostScreenOf(fragment);
            if (mainScreen != null) {
                StackHostFragment stackHost = mainScreen.getParentHost();
                if (stackHost != null) {
                    stackHost.pushScreen(new ImagePreviewScreen(
                            uri,
                            SupportChatFragment.threadIdOf(fragment),
                            "jpeg",
                            text
                    ));
                }
            }
        } else if (requestCode == SupportChatFragment.attachmentPickerOf(fragment).getGalleryRequestCode()) {
            
            // Without a resolvable MIME type the pick is dropped silently, with no dialog.
            String mimeType = fragment.getContext().getContentResolver().getType(uri);
            if (mimeType == null) return;
            
            List<String> mimeParts = StringsKt.split(
                    mimeType,
                    new String[]{"/"},
                    false,
                    0
            );
            // For "image/jpeg" the split gives ["image", "jpeg"], so the subtype "jpeg" becomes
            // the extension.
            String extension = mimeParts.get(1);
            
            if (Intrinsics.areEqual(extension, "png") || Intrinsics.areEqual(extension, "jpeg")) {
                
                MainScreen mainScreen = SupportChatFragment.hostScreenOf(fragment);
                if (mainScreen != null) {
                    StackHostFragment stackHost = mainScreen.getParentHost();
                    if (stackHost != null) {
                        stackHost.pushScreen(new ImagePreviewScreen(
                                uri,
                                SupportChatFragment.threadIdOf(fragment),
                                extension,
                                text
                        ));
                    }
                }
            } else {
                
                // The trailing 2 is the Kotlin default-argument mask, leaving the dialog's second
                // optional parameter at its default.
                DialogsKt.showErrorDialog$default(
                        fragment.getContext(),
                        ResourcesKt.getStringRes(
                                fragment.getContext(),
                                R.string.unsupported_file_type
                        ),
                        null,
                        2,
                        null
                );
            }
        }
    }
    
    /**
     * Kotlin-facing entry point; it runs the routing and returns Unit.
     */
    @Override
    public Unit invoke(Uri uri) {
        onUriPicked(uri);
        return Unit.INSTANCE;
    }
}
