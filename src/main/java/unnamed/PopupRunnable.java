/*
 * Runnable for a popup's drop-down list, with the variant choosing the action. Variant 0 hides the
 * list selection and requests a relayout. Any other value shows the popup again when the list is
 * attached, has more items than child views, and has no more children than expandMaximum.
 */
package unnamed;

import android.view.View;

public final class PopupRunnable implements Runnable {
    public final byte variant;
    public final MenuItemHolder popup;

    public PopupRunnable(MenuItemHolder menuItemHolder, byte variant) {
        this.variant = variant;
        this.popup = menuItemHolder;
    }
    @Override
    public final void run() {

        if (this.variant == 0) {
            PopupListView listView = this.popup.dropDownList;
            if (listView != null) {
                listView.setListSelectionHidden(true);
                listView.requestLayout();
            }
        } else {
            MenuItemHolder popup = this.popup;
            View listView = popup.dropDownList;
            if (listView != null && listView.isAttachedToWindow()
                    && popup.dropDownList.getCount() > popup.dropDownList.getChildCount()
                    && popup.dropDownList.getChildCount() <= popup.expandMaximum) {
                // 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED, set before show is called.
                popup.popupWindow.setInputMethodMode(2);
                popup.show();
            }
        }
    }
}
