/*
 * Immutable value describing one network connection as four strings: type, local address, foreign
 * address and state. The constructor rejects null for every field, and equals, hashCode and
 * toString each cover all four fields.
 */
package com.misavel.prevention;

import unnamed.CommonUtils2;
import unnamed.Objects2;

public final class ConnectionInfo {
    public final String type;
    public final String localAddress;
    public final String foreignAddress;
    public final String state;

    public ConnectionInfo(String type, String localAddress, String foreignAddress, String state) {
        // getClass throws NullPointerException on null, so every field is non-null afterwards and
        // hashCode can call hashCode on each field without a check.
        type.getClass();
        localAddress.getClass();
        foreignAddress.getClass();
        state.getClass();
        this.type = type;
        this.localAddress = localAddress;
        this.foreignAddress = foreignAddress;
        this.state = state;
    }

    public final String getForeignAddress() {
        return foreignAddress;
    }

    public final String getLocalAddress() {
        return localAddress;
    }

    public final String getState() {
        return state;
    }

    public final String getType() {
        return type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ConnectionInfo)) return false;
        ConnectionInfo info = (ConnectionInfo)other;
        if (!Objects2.areEqual(this.type, info.type)) return false;
        if (!Objects2.areEqual(this.localAddress, info.localAddress)) return false;
        if (!Objects2.areEqual(this.foreignAddress, info.foreignAddress)) return false;
        return Objects2.areEqual(this.state, info.state);
    }

    @Override
    public int hashCode() {
        // Folds type, localAddress and foreignAddress in that order, passing 31 at each step, and
        // then adds state's hash; equal objects hash alike because equals compares the same four
        // fields.
        return this.state.hashCode() + CommonUtils2.hashWithString(CommonUtils2.hashWithString(this.type.hashCode() * 31, 31, this.localAddress), 31, this.foreignAddress);
    }

    @Override
    public String toString() {
        // Produces text such as ConnectionInfo(type=tcp, localAddress=a, foreignAddress=b,
        // state=LISTEN), with the closing parenthesis appended after state.
        return CommonUtils2.appendStringAndChar(new StringBuilder("ConnectionInfo(type=").append(this.type).append(", localAddress=").append(this.localAddress).append(", foreignAddress=").append(this.foreignAddress).append(", state="), this.state, ')');
    }
}
