/*
 * Defines a single metric key, named "ad_25", as a shared constant; every instance compares equal
 * to every other and has a constant hash code.
 */
package unnamed;

public final class Ad25 extends AbstractMetricKey {

    public static final Ad25 AD_25 = new Ad25("ad_25");

    public final boolean equals(Object obj) {
        // Any Ad25 counts as equal, whatever string it was built with, which keeps equals
        // consistent with the constant hashCode below.
        return this == obj || (obj instanceof Ad25);
    }

    public final int hashCode() {
        return -1087952456;
    }

    public final String toString() {
        return "Ad25";
    }

    public Ad25(String str) {
        super(str);
    }
}
