/*
 * Value wrapper for an int tool type, whose equality, hash and string form depend only on that
 * int. Two instances with the same type are equal, and Integer.hashCode makes type 2 hash to 2.
 */
package com.misavel.prevention;

import unnamed.StringBuilders;

public final class ToolType {

    public final int type;

    public ToolType(int type) { this.type = type; }
    public final int getType() { return this.type; }

    @Override
    public String toString() { return StringBuilders.appendIntAndClose(new StringBuilder("ToolType(type="), this.type, ')'); }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.type);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ToolType)) return false;
        ToolType tt = (ToolType) other;
        return this.type == tt.type;
    }
}
