/*
 * Name and value pair whose equality ignores case in both parts. hashCode lowercases both with
 * Locale.ROOT, so pairs that are equal under equals also hash alike.
 */
package unnamed;

import java.util.Locale;

public final class HeaderValueParam {
    public final String name;
    public final String value;

    public HeaderValueParam(String name, String value) {
        // A null name or value throws NullPointerException here, so equals and hashCode need no
        // null checks.
        name.getClass();
        value.getClass();
        this.name = name;
        this.value = value;
    }

    @Override
    public final String toString() {
        // escapeValue is always printed as false; there is no field behind it.
        return "HeaderValueParam(name=" + this.name + ", value=" + this.value + ", escapeValue=false)";
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof HeaderValueParam) {
            HeaderValueParam otherParam = (HeaderValueParam) other;
            if (kotlin.text.StringsKt.equals(otherParam.name, this.name, true) && kotlin.text.StringsKt.equals(otherParam.value, this.value, true)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String lowerName = this.name.toLowerCase(Locale.ROOT);
        lowerName.getClass();
        int nameHash = lowerName.hashCode();
        String lowerValue = this.value.toLowerCase(Locale.ROOT);
        lowerValue.getClass();
        // nameHash * 31 + nameHash equals nameHash * 32. For name "A" or "a" this is 97 * 32 =
        // 3104, plus the value's hash.
        return lowerValue.hashCode() + nameHash * 31 + nameHash;
    }
}
