/*
 * A toolbar click listener that reports a click as selection of one prebuilt menu item to the
 * host's window callback. The item is built once in the constructor from the toolbar's context and
 * the host's title at that moment, so a later title change is not reflected.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.Window;

public final class MenuClickListener implements View.OnClickListener {
    public final ToolbarWrapper host;
    public final MenuBuilder5 menu;

    public MenuClickListener(ToolbarWrapper host) {
        this.host = host;
        Context context = host.toolbar.getContext();
        CharSequence title = host.title;
        MenuBuilder5 item = new MenuBuilder5();
        item.numericModifiers = 4096;
        item.alphabeticModifiers = 4096;
        item.tintList = null;
        item.tintMode = null;
        item.hasTintList = false;
        item.hasTintMode = false;
        item.flags = 16;
        item.context = context;
        item.title = title;
        this.menu = item;
    }

    @Override
    public final void onClick(View v) {
        ToolbarWrapper host = this.host;
        Window.Callback cb = host.windowCallback;
        // A click does nothing unless a callback is set and the host has marked its menu prepared;
        // the selection goes out on feature id 0.
        if (cb != null && host.menuPrepared) {
            cb.onMenuItemSelected(0, this.menu);
        }
    }
}
