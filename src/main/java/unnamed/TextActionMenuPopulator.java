/*
 * Fills a text toolbar menu from the item supplier's current list, and returns false without
 * touching the menu if that list is null. populate clears the menu, then adds entries in list
 * order. Plain items get consecutive ids and orders in the current group. A text classification
 * entry adds either the classification's own action or one of its RemoteActions, and each
 * separator starts a new group. Clicks are handled by listeners attached to each added item.
 */
package unnamed;

import android.app.RemoteAction;
import android.content.Context;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.textclassifier.TextClassification;

public final class TextActionMenuPopulator {
    public final TextToolbarHost toolbarHost;
    public final ValueSupplier itemsProvider;
    public final ValueSupplier actionsProvider;
    public final View view;

    public TextActionMenuPopulator(TextToolbarHost toolbarHost, ValueSupplier itemsProvider, ValueSupplier actionsProvider, View view) {
        this.toolbarHost = toolbarHost;
        this.itemsProvider = itemsProvider;
        this.actionsProvider = actionsProvider;
        this.view = view;
    }

    public final boolean populate(Menu menu) {
        boolean z;
        int i;
        ContextMenuItems contextMenuItems = (ContextMenuItems) this.itemsProvider.invoke();
        if (Objects2.areEqual(contextMenuItems, null)) {
            return false;
        }
        menu.clear();
        // i2 is both the id and the order of the next item, starting at 1; i3 is the group id,
        // increased by each separator.
        int i2 = 1;
        int i3 = 1;
        for (int i4 = 0; i4 < contextMenuItems.items.size(); i4++) {
            ContextMenuEntry entry = (ContextMenuEntry) contextMenuItems.items.get(i4);
            if (entry instanceof ContextMenuItem) {
                int i5 = i2 + 1;
                ContextMenuItem menuItem = (ContextMenuItem) entry;
                MenuItem add = menu.add(i3, i2, i2, menuItem.label);
                // 2 is MenuItem.SHOW_AS_ACTION_ALWAYS, so plain items always appear on the bar.
                add.setShowAsAction(2);
                add.setOnMenuItemClickListener(new MenuItemClickHandler(menuItem, this, (byte) 0));
                i2 = i5;
            } else if (entry instanceof TextClassificationItem) {
                // Text classification actions need API 28.
                if (Build.VERSION.SDK_INT < 28) {
                    // Entries skipped below API 28 use up no id or order.
                    continue;
                } else {
                    i = i2 + 1;
                    Context context = this.view.getContext();
                    TextClassificationItem classificationItem = (TextClassificationItem) entry;
                    TextClassification textClassification = classificationItem.textClassification;
                    int i6 = classificationItem.actionIndex;
                    // A negative index adds the classification's own label and icon, with a click
                    // handler built from the context and the classification.
                    if (i6 < 0) {
                        // Classification entries always use the textAssist group, whatever
                        // separators came before them.
                        MenuItem add2 = menu.add(android.R.id.textAssist, android.R.id.textAssist, i2, textClassification.getLabel());
                        add2.setShowAsAction(2);
                        add2.setIcon(textClassification.getIcon());
                        add2.setOnMenuItemClickListener(new MenuItemClickHandler(context, textClassification, (byte) 1));
                    } else {
                        // Index 0 is the primary action. It reuses the textAssist id, always shows
                        // on the bar and always gets an icon; other indices get id 0, show never,
                        // and get an icon only when shouldShowIcon allows.
                        if (i6 != 0) {
                            z = false;
                        } else {
                            z = true;
                        }
                        // The index must lie within getActions(), or get throws.
                        RemoteAction remoteAction = (RemoteAction) textClassification.getActions().get(i6);
                        MenuItem add3 = menu.add(android.R.id.textAssist, z ? android.R.id.textAssist : 0, i2, remoteAction.getTitle());
                        add3.setShowAsAction(z ? 2 : 0);
                        if (z || remoteAction.shouldShowIcon()) {
                            add3.setIcon(remoteAction.getIcon().loadDrawable(context));
                        }
                        add3.setOnMenuItemClickListener(new RemoteActionClickListener(remoteAction));
                    }
                    i2 = i;
                }
            } else if (entry instanceof ContextMenuSeparator) {
                i3++;
            }
        }
        return true;
    }
}
