/*
 * Forwards a dialog's dismissal to the DialogFragment that owns it, passing the fragment's current
 * dialog instead of the interface it received.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

  public final DialogFragment fragment;

  public DialogDismissListener(DialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    Dialog dialog = fragment.getDialog();
    // If the fragment has no dialog at this point, the dismissal is ignored.
    if (dialog != null) {
      fragment.onDismiss(dialog);
    }
  }
}
