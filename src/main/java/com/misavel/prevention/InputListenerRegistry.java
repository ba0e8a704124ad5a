package com.misavel.prevention;

import unnamed.nf5;

/**
 * Collects key and touch listeners and receives activity changes. The holder passed to
 * onStateChanged may be null.
 */
public interface InputListenerRegistry {
    void addKeyListener(nf5 listener);

    void addTouchListener(nf5 listener);

    void onStateChanged(ActivityHolder activityHolder);
}
