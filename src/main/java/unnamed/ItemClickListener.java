/*
 * Handles item clicks for one of two owners, chosen by kind. Kind 0 treats the owner as a
 * PopupWindow2: it selects the position on the anchor view, performs the click there, then
 * dismisses the popup. Any other kind treats the owner as a TintedChipOwner: it sets the text from
 * the chosen item, forwards the click to the owner's listener, then dismisses the popup holder.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final byte kind;
    public final Object owner;

    public ItemClickListener(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch(this.kind) {
            case 0: {
                PopupWindow2 movie = (PopupWindow2)this.owner;
                AdapterView adapterView = movie.anchorView;
                adapterView.setSelection(position);
                if(adapterView.getOnItemClickListener() != null) {
                    // The anchor's click is performed only if the anchor has a listener, using the
                    // item id from the popup's adapter.
                    adapterView.performItemClick(view, position, movie.adapter.getItemId(position));
                }

                movie.dismiss();
                return;
            }
            default: {
                TintedChipOwner textView = (TintedChipOwner)this.owner;
                MenuItemHolder chip = textView.popupHolder;
                // A negative position means no item was picked directly; the text then comes from
                // the drop-down's selected item while the popup is showing, or from null
                // otherwise.
                textView.setText(TintedChipOwner.convertSelection(textView, position < 0 ? (chip.popupWindow.isShowing() ? chip.dropDownList.getSelectedItem() : null) : textView.getAdapter().getItem(position)), false);
                AdapterView.OnItemClickListener clickListener = textView.getOnItemClickListener();
                if(clickListener != null) {
                    // With no view or a negative position, the forwarded event uses the
                    // drop-down's current selection; if the popup is hidden, view is null,
                    // position is -1 and id is Long.MIN_VALUE.
                    if(view == null || position < 0) {
                        view = (chip.popupWindow.isShowing() ? chip.dropDownList.getSelectedView() : null);
                        position = (chip.popupWindow.isShowing() ? chip.dropDownList.getSelectedItemPosition() : -1);
                        id = (chip.popupWindow.isShowing() ? chip.dropDownList.getSelectedItemId() : Long.MIN_VALUE);
                    }

                    clickListener.onItemClick(chip.dropDownList, view, position, id);
                }

                chip.dismiss();
            }
        }
    }
}
