/*
 * A Binder interface whose descriptor string is built at class load by replacing each '$' with
 * '.'.
 */
package unnamed;

import android.os.IInterface;

public interface CustomTabsCallbackBinder extends IInterface {
    public static final String DESCRIPTOR = "android$support$customtabs$ICustomTabsCallback".replace('$', '.');
}
