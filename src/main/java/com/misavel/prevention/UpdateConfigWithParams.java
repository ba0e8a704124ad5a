/*
 * Event carrying a path and an authority, either possibly null, compared by value on both fields.
 */
package com.misavel.prevention;

import unnamed.CommonUtils2;
import unnamed.Objects2;

public final class UpdateConfigWithParams extends Event {
    public final String path;
    public final String authority;

    public UpdateConfigWithParams(String path, String authority) {
        this.path = path;
        this.authority = authority;
    }

    public final String getAuthority() {
        return this.authority;
    }

    public final String getPath() {
        return this.path;
    }

    @Override
    public boolean equals(Object second) {
        if (this == second) {
            return true;
        }
        if (!(second instanceof UpdateConfigWithParams other)) {
            return false;
        }

        if (!Objects2.areEqual(this.path, other.path)) {
            return false;
        }
        if (!Objects2.areEqual(this.authority, other.authority)) {
            return false;
        }
        return true;
    }

    /**
     * Null fields count as 0; the path hash is multiplied by 31 and the authority hash is added. A
     * null path with authority "a" gives 0 × 31 + 97 = 97.
     */
    @Override
    public int hashCode() {
        int i = 0;
        String str = this.path;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.authority;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    /**
     * Produces text of the form UpdateConfigWithParams(path=…, authority=…).
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("UpdateConfigWithParams(path=");
        sb.append(this.path);
        sb.append(", authority=");
        return CommonUtils2.appendStringAndChar(sb, this.authority, ')');
    }
}
