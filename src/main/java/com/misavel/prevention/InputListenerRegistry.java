/*
 * Contract for adding key and touch listeners and for reacting to a change of the current activity
 * holder.
 */
package com.misavel.prevention;

import kotlin.jvm.functions.Function1;

public interface InputListenerRegistry {
    void addKeyListener(Function1 listener);

    void addTouchListener(Function1 listener);

    void onStateChanged(ActivityHolder activityHolder);
}
