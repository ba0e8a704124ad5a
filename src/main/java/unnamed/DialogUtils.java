/*
 * Builds and shows an AlertDialog from the dialog_two_button layout, with a message and two
 * KubButtons. Each button gets a DialogButtonDelegate that holds a shared Ref.ObjectRef rather
 * than the dialog itself, because the dialog exists only after builder.create. The ref is filled
 * before show. A DialogDismissListener wrapping a DismissHandler is stored in the builder's
 * parameters before create.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import ru.allevex.mobile.viewcomponents.button.KubButton;

public abstract class DialogUtils {
    public static void showTwoButtonDialog(FragmentActivity activity, String message,
                                           String positiveButtonText, DialogAction primaryAction,
                                           String negativeButtonText, DialogAction secondaryAction) {
        DismissHandler dismissObserver = new DismissHandler((byte) 29);
        kotlin.jvm.internal.Ref.ObjectRef dialogRef = new kotlin.jvm.internal.Ref.ObjectRef();
        AlertDialog.a builder = new AlertDialog.a(activity);
        View view = View.inflate(activity, R.layout.dialog_two_button, null);
        builder.setView(view);

        TextView messageTextView = view.findViewById(R.id.alert_text);
        messageTextView.setText(message);

        TextView messageTextView2 = view.findViewById(R.id.alert_text_2);
        // The second text line is always hidden and emptied, so only the first one shows the
        // message.
        messageTextView2.setVisibility(View.GONE);
        messageTextView2.setText(null);

        KubButton primaryActionButton = view.findViewById(R.id.button_left);
        // A null positiveButtonText hides the left button. The right button is set up in every
        // case, even when negativeButtonText is null.
        if (positiveButtonText == null) {
            primaryActionButton.setVisibility(View.GONE);
        } else {
            // The text passed as positive goes on the left button with the SECONDARY variant,
            // while the negative text gets the PRIMARY variant on the right.
            DialogButtonDelegate buttonClickDelegate = new DialogButtonDelegate(primaryAction, dialogRef, (byte) 1);
            ButtonModel buttonModel =
                    new ButtonModel(
                            ButtonVariant.SECONDARY,
                            ButtonSize.DEFAULT,
                            positiveButtonText,
                            buttonClickDelegate,
                            98);
            primaryActionButton.setCurrentModel(buttonModel);
            primaryActionButton.applyModel();
        }

        KubButton secondaryActionButton = view.findViewById(R.id.button_right);
        DialogButtonDelegate buttonClickDelegate2 = new DialogButtonDelegate(secondaryAction, dialogRef, (byte) 2);
        ButtonModel buttonModel2 =
                new ButtonModel(
                        ButtonVariant.PRIMARY,
                        ButtonSize.DEFAULT,
                        negativeButtonText,
                        buttonClickDelegate2,
                        98);
        secondaryActionButton.setCurrentModel(buttonModel2);
        secondaryActionButton.applyModel();

        yp params = builder.a;
        params.k = new DialogDismissListener(dismissObserver);
        AlertDialog alertDialog = builder.create();
        // Filled before show, so the ref already holds the dialog by the time the user can press a
        // button.
        dialogRef.element = alertDialog;
        if (alertDialog.getWindow() != null) {
            // A transparent window background leaves only the inflated layout visible; getWindow
            // is checked for null first.
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        alertDialog.show();
    }
}
