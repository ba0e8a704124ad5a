/*
 * Event carrying an optional result callback; equality and hashing depend only on that callback.
 */
package com.misavel.prevention;

import unnamed.StringBuilders;
import unnamed.OneArgFunction;
import unnamed.Objects2;

public final class UserLoggedOut extends Event {
    public final OneArgFunction resultCallback;

    public UserLoggedOut(OneArgFunction oneArgFunction) {
        this.resultCallback = oneArgFunction;
    }

    public final OneArgFunction getResultCallback() {
        return this.resultCallback;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserLoggedOut)) {
            return false;
        }
        if (Objects2.areEqual(this.resultCallback, ((UserLoggedOut) obj).resultCallback)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        OneArgFunction oneArgFunction = this.resultCallback;
        if (oneArgFunction == null) {
            return 0;
        }
        return oneArgFunction.hashCode();
    }

    @Override
    public String toString() {
        return StringBuilders.appendClosing(new StringBuilder("UserLoggedOut(resultCallback="), this.resultCallback, ')');
    }
}
