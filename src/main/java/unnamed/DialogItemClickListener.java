/*
 * Forwards a clicked list item's position to the yp's n listener, with the holder's dialog
 * interface. It then dismisses that dialog unless the yp's p flag is true.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final yp params;
    public final DialogHolder holder;

    public DialogItemClickListener(yp params, DialogHolder holder) {
        this.params = params;
        this.holder = holder;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        yp params = this.params;
        DialogInterface.OnClickListener listener = params.n;
        DialogHolder holder = this.holder;
        // The listener is always called before any dismissal, so it still runs with the dialog
        // interface it was given.
        listener.onClick(holder.dialogInterface, position);
        if (!params.p) {
            holder.dialogInterface.dismiss();
        }
    }
}
