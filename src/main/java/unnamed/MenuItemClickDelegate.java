/*
 * Handles menu item clicks in one of two modes. Mode 0 calls a reflected Method in target on the
 * receiver in listener, passing the clicked item. Mode 1 wraps the item through a MenuWrapper and
 * forwards it to another click listener.
 */
package unnamed;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class MenuItemClickDelegate implements MenuItem.OnMenuItemClickListener {
    /**
     * Single MenuItem parameter, matching the one argument mode 0 passes to the method.
     */
    public static final Class[] LISTENER_PARAMETER_TYPES = {MenuItem.class};
    public final byte mode;
    public Object target;
    public Object listener;

    /**
     * Target and listener start null. A click before they are set fails inside the try, is logged,
     * and returns false.
     */
    public MenuItemClickDelegate() {
        this.mode = (byte) 0;
    }

    public MenuItemClickDelegate(MenuWrapper menuWrapper, MenuItem.OnMenuItemClickListener onMenuItemClickListener) {
        this.mode = (byte) 1;
        this.target = menuWrapper;
        this.listener = onMenuItemClickListener;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.mode) {
            case 0:
                Object obj = this.listener;
                Method method = (Method) this.target;
                try {
                    // A boolean-returning method decides the result, and any other return type
                    // counts as handled.
                    if (method.getReturnType() == Boolean.TYPE) {
                        return ((Boolean) method.invoke(obj, menuItem)).booleanValue();
                    }
                    method.invoke(obj, menuItem);
                    return true;
                } catch (Exception e) {
                    ErrorLogger.log(e);
                    return false;
                }
            default:
                MenuWrapper menuWrapper = (MenuWrapper) this.target;
                return ((MenuItem.OnMenuItemClickListener) this.listener).onMenuItemClick(menuWrapper.wrapItem(menuItem));
        }
    }
}
