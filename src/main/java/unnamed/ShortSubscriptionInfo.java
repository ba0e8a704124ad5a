/*
 * Value pair of a product code and an active flag. equals compares the code through jh6.g and the
 * flag directly. hashCode is 31 times the code's hash plus Boolean.hashCode of the flag, so it
 * throws NullPointerException on a null code.
 */
package unnamed;

public final class ShortSubscriptionInfo {
    public final String productCode;
    public final boolean isActive;

    public ShortSubscriptionInfo(String productCode, boolean isActive) {
        this.productCode = productCode;
        this.isActive = isActive;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ShortSubscriptionInfo)) {
            return false;
        } else {
            ShortSubscriptionInfo that = (ShortSubscriptionInfo) other;
            return jh6.g(this.productCode, that.productCode) && this.isActive == that.isActive;
        }
    }

    @Override
    public final int hashCode() {
        return this.productCode.hashCode() * 31 + Boolean.hashCode(this.isActive);
    }

    @Override
    public final String toString() {
        return "ShortSubscriptionInfo(productCode=" + this.productCode + ", isActive=" + this.isActive + ")";
    }
}
