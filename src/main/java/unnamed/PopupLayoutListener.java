/*
 * Global layout listener that keeps one of four kinds of popup in step with its anchor; kind
 * selects the case, and target is cast to the matching type. Kind 0 is one-shot: it shows a
 * spinner's popup if needed and then unregisters itself. The other kinds stay registered. On every
 * layout pass they either refresh their popup or dismiss it once the anchor can no longer be used.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;

public final class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final byte kind;
    public final Object target;

    public PopupLayoutListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        byte currentKind = kind;
        Object currentTarget = target;
        switch (currentKind) {
            case 0: {
                AppCompatSpinner bound = (AppCompatSpinner) currentTarget;
                // Shows the popup with the spinner's current text direction and alignment, but
                // only when it is not already showing.
                if (!bound.getInternalPopup().isShowing()) {
                    bound.mPopup.show(bound.getTextDirection(), bound.getTextAlignment());
                }
                ViewTreeObserver treeObserver = bound.getViewTreeObserver();
                if (treeObserver != null) {
                    treeObserver.removeOnGlobalLayoutListener(this);
                }
                return;
            }
            case 1: {
                PopupWindow2 bound = (PopupWindow2) currentTarget;
                View anchorView = bound.anchorView;
                // getGlobalVisibleRect is false when the anchor is fully clipped, so a detached or
                // hidden anchor dismisses the window.
                if (anchorView.isAttachedToWindow() && anchorView.getGlobalVisibleRect(bound.tempRect)) {
                    bound.update();
                    bound.refresh();
                } else {
                    bound.dismiss();
                }
                return;
            }
            case 2: {
                MenuPopup menuPopup = (MenuPopup) currentTarget;
                ArrayList items = menuPopup.items;
                // Nothing happens unless the menu is showing, has items and its first item's
                // holder is not hidden; only the first item's holder is checked.
                if (menuPopup.isShowing() && items.size() > 0 && !((MenuItemView) items.get(0)).holder.hidden) {
                    View anchor = menuPopup.anchor;
                    if (anchor == null || !anchor.isShown()) {
                        menuPopup.dismiss();
                    } else {
                        for (MenuItemView item : (ArrayList<MenuItemView>) items) {
                            item.holder.refresh();
                        }
                    }
                }
                return;
            }
            // Same rule as kind 2, applied to a single holder.
            default: {
                DropdownPopup popup = (DropdownPopup) currentTarget;
                MenuItemHolder holder = popup.holder;
                if (popup.isShowing() && !holder.hidden) {
                    View popupAnchor = popup.anchorView;
                    if (popupAnchor == null || !popupAnchor.isShown()) {
                        popup.dismiss();
                    } else {
                        holder.refresh();
                    }
                }
            }
        }
    }
}
