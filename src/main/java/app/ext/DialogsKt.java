/*
 * Shows AlertDialogs for errors and confirmations from any Context, and returns null without
 * showing anything when the context is a finishing Activity. showErrorDialog picks its buttons by
 * whether a BaseRequest is given. Without one it shows the optional message with a single OK
 * button. With one it shows a fixed request-failed text with Cancel and Try again, and Try again
 * enqueues the request again. Both dialog builders show the dialog before fetching and tinting its
 * buttons orange, and every click listener forwards to a private handler that dismisses the
 * dialog.
 */
package app.ext;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.networking.BaseRequest;
import org.jetbrains.anko.CustomViewPropertiesKt;

import nl.selvalia.dorus.R;

public final class DialogsKt {
    /**
     * Kotlin-style setter for the builder's message; a null value is rejected before it reaches
     * setMessage.
     */
    public static final void setMessageText(AlertDialog.Builder builder, String value) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Intrinsics.checkNotNullParameter(value, "value");
        builder.setMessage(value);
    }

    /**
     * Default-argument bridge: bit 1 of mask means message was omitted and bit 2 means baseRequest
     * was omitted, and each omitted argument becomes null. For example, mask 3 calls
     * showErrorDialog(context, null, null), which gives an OK-only dialog with no text.
     */
    public static AlertDialog showErrorDialog$default(Context context, String message, BaseRequest baseRequest, int mask, Object marker) {
        if ((mask & 1) != 0) {
            message = null;
        }
        if ((mask & 2) != 0) {
            baseRequest = null;
        }
        return showErrorDialog(context, message, baseRequest);
    }

    public static final AlertDialog showErrorDialog(Context context, String message, final BaseRequest baseRequest) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Only an Activity can be checked for finishing, so any other kind of context always goes
        // on to build the dialog.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        // On a finishing Activity nothing is built and the caller gets null, so callers must
        // handle a null return.
        if (activity != null && activity.isFinishing()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String positiveText;
        DialogInterface.OnClickListener onClickListener;
        if (baseRequest == null) {
            // When the message is null, the dialog has no text and only the OK button.
            if (message != null) {
                setMessageText(builder, message);
            }
            positiveText = ResourcesKt.getStringRes(context, R.string.dialog_ok);
            onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    DialogsKt.onErrorDialogOk(dialogInterface, i);
                }
            };
        } else {
            // When a request is given, the caller's message is ignored and the fixed
            // request-failed string is shown instead.
            setMessageText(builder, ResourcesKt.getStringRes(context, R.string.request_failed));
            builder.setNegativeButton(ResourcesKt.getStringRes(context, R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    DialogsKt.onErrorDialogCancel(dialogInterface, i);
                }
            });
            positiveText = ResourcesKt.getStringRes(context, R.string.dialog_try_again);
            onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    // The listener captures baseRequest, which is why the parameter is declared
                    // final.
                    DialogsKt.onErrorDialogRetry(baseRequest, dialogInterface, i);
                }
            };
        }
        builder.setPositiveButton(positiveText, onClickListener);
        AlertDialog alertDialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(alertDialog, "builder.create()");
        // The dialog's buttons are only available after show has built its views, so the tinting
        // below must come after this call.
        alertDialog.show();
        Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Intrinsics.checkNotNullExpressionValue(positiveButton, "this");
        CustomViewPropertiesKt.setTextColorResource(positiveButton, R.color.orange);
        // The negative button is fetched and tinted even in the OK-only case, where no negative
        // button was set.
        Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Intrinsics.checkNotNullExpressionValue(negativeButton, "this");
        CustomViewPropertiesKt.setTextColorResource(negativeButton, R.color.orange);
        return alertDialog;
    }

    private static final void onErrorDialogOk(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private static final void onErrorDialogCancel(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Dismisses first, so the dialog is already closing when the same BaseRequest object is
     * enqueued again.
     */
    private static final void onErrorDialogRetry(BaseRequest baseRequest, DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        baseRequest.enqueue();
    }

    /**
     * Shows a Yes/No dialog in which action runs only on Yes, while No just dismisses; like
     * showErrorDialog, it returns null for a finishing Activity.
     */
    public static final AlertDialog showConfirmDialog(Context context, String message, final Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(action, "action");
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity != null && activity.isFinishing()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(ResourcesKt.getStringRes(context, R.string.dialog_yes), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                DialogsKt.onConfirmDialogYes(action, dialogInterface, i);
            }
        });
        builder.setNegativeButton(ResourcesKt.getStringRes(context, R.string.dialog_no), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                DialogsKt.onConfirmDialogNo(dialogInterface, i);
            }
        });
        AlertDialog alertDialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(alertDialog, "builder.create()");
        alertDialog.show();
        Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Intrinsics.checkNotNullExpressionValue(positiveButton, "this");
        CustomViewPropertiesKt.setTextColorResource(positiveButton, R.color.orange);
        Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Intrinsics.checkNotNullExpressionValue(negativeButton, "this");
        CustomViewPropertiesKt.setTextColorResource(negativeButton, R.color.orange);
        return alertDialog;
    }

    /**
     * The action runs before dismiss, so if the action throws, the dialog stays open.
     */
    private static final void onConfirmDialogYes(Function0 action, DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(action, "$action");
        action.invoke();
        dialogInterface.dismiss();
    }

    private static final void onConfirmDialogNo(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
