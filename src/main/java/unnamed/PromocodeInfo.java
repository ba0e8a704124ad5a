/*
 * Immutable promo-code result with seven nullable fields. A bit mask in the constructor forces
 * chosen fields to null, and equality, hashing and text cover all seven fields in declaration
 * order.
 */
package unnamed;

public final class PromocodeInfo {
    public final String promocode;
    public final PromocodeType type;
    public final String productCode;
    public final PromocodeTariff tariff;
    public final PaymentForm paymentForm;
    public final RejectionReason rejectionReason;
    public final String errorMessage;

    /**
     * Bit i (1, 2, 4 to 64) set in the mask stores null for the i-th field whatever was passed; i
     * = 5 nulls promocode and productCode.
     */
    public PromocodeInfo(String promocode, PromocodeType promocodeType, String productCode, PromocodeTariff promocodeTariff, PaymentForm paymentForm, RejectionReason rejectionReason, String errorMessage, int i) {
        String resolvedPromocode;
        resolvedPromocode = (i & 1) != 0 ? null : promocode;
        this.promocode = resolvedPromocode;
        this.type = (i & 2) != 0 ? null : promocodeType;
        this.productCode = (i & 4) != 0 ? null : productCode;
        this.tariff = (i & 8) != 0 ? null : promocodeTariff;
        this.paymentForm = (i & 16) != 0 ? null : paymentForm;
        this.rejectionReason = (i & 32) != 0 ? null : rejectionReason;
        errorMessage = (i & 64) != 0 ? null : errorMessage;
        this.errorMessage = errorMessage;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final String getProductCode() {
        return this.productCode;
    }

    public final String getPromocode() {
        return this.promocode;
    }

    public final RejectionReason getRejectionReason() {
        return this.rejectionReason;
    }

    public final PromocodeType getType() {
        return this.type;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PromocodeInfo)) {
            return false;
        }
        PromocodeInfo promocodeInfo = (PromocodeInfo) o;
        if (!Objects2.areEqual(this.promocode, promocodeInfo.promocode)) {
            return false;
        }
        // type is compared by reference, the other fields through Objects2.areEqual.
        if (this.type != promocodeInfo.type) {
            return false;
        }
        if (!Objects2.areEqual(this.productCode, promocodeInfo.productCode)) {
            return false;
        }
        if (!Objects2.areEqual(this.tariff, promocodeInfo.tariff)) {
            return false;
        }
        if (!Objects2.areEqual(this.paymentForm, promocodeInfo.paymentForm)) {
            return false;
        }
        if (!Objects2.areEqual(this.rejectionReason, promocodeInfo.rejectionReason)) {
            return false;
        }
        if (Objects2.areEqual(this.errorMessage, promocodeInfo.errorMessage)) {
            return true;
        }
        return false;
    }

    /**
     * 31-based chain with null counted as 0; with only productCode "a" (hash 97) set, the result
     * is 97 * 31^4 = 89581537.
     */
    public final int hashCode() {
        String str = this.promocode;
        int iHashCode = (str == null ? 0 : str.hashCode()) * 31;
        PromocodeType promocodeType = this.type;
        int iHashCode2 = (iHashCode + (promocodeType == null ? 0 : promocodeType.hashCode())) * 31;
        String str2 = this.productCode;
        int iHashCode3 = (iHashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        PromocodeTariff promocodeTariff = this.tariff;
        int iHashCode4 = (iHashCode3 + (promocodeTariff == null ? 0 : promocodeTariff.hashCode())) * 31;
        PaymentForm paymentForm = this.paymentForm;
        int iHashCode5 = (iHashCode4 + (paymentForm == null ? 0 : paymentForm.hashCode())) * 31;
        RejectionReason rejectionReason = this.rejectionReason;
        int iHashCode6 = (iHashCode5 + (rejectionReason == null ? 0 : rejectionReason.hashCode())) * 31;
        String str3 = this.errorMessage;
        return iHashCode6 + (str3 != null ? str3.hashCode() : 0);
    }

    /**
     * Produces PromocodeInfo(promocode=..., ..., errorMessage=...), printing "null" for absent
     * fields.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("PromocodeInfo(promocode=");
        sb.append(this.promocode);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", productCode=");
        sb.append(this.productCode);
        sb.append(", tariff=");
        sb.append(this.tariff);
        sb.append(", paymentForm=");
        sb.append(this.paymentForm);
        sb.append(", rejectionReason=");
        sb.append(this.rejectionReason);
        sb.append(", errorMessage=");
        return StringBuilders.appendAndBuild(sb, this.errorMessage, ")");
    }
}
