/*
 * Construction stores the Context in the shared AppContext, then initializes KfpManager2.
 */
package com.misavel.prevention;

import android.content.Context;

public final class SdkInitializer {
    public SdkInitializer(Context context) {
        AppContext.instance.initialize(context);
        KfpManager2.INSTANCE.initialize();
    }
}
