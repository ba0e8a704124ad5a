/*
 * Immutable value object for one saved payment method. Its ten fields are set once in the
 * constructor, compared field by field in equals and combined by hashCode, so equal cards always
 * hash alike. The constructor takes a bit mask that overrides some arguments with fixed values.
 */
package unnamed;

public final class PaymentCard {
    public final String backgroundColor;
    public final String bankLogo;
    public final String cardTypeLogo;
    public final boolean hasCard;
    public final boolean isMain;
    public final boolean isPaymentMethodTypeSbp;
    public final boolean isQrPayment;
    public final String last4;
    public final String paymentId;
    public final String paymentType;

    public final String getBackgroundColor() {
        return this.backgroundColor;
    }

    public final String getBankLogo() {
        return this.bankLogo;
    }

    public final String getCardTypeLogo() {
        return this.cardTypeLogo;
    }

    public final String getLast4() {
        return this.last4;
    }

    public final boolean isMain() {
        return this.isMain;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentCard)) {
            return false;
        }
        PaymentCard paymentCard = (PaymentCard) obj;
        // The string fields are compared by calling equals on this object's values, so a null
        // paymentId, paymentType, backgroundColor, last4, bankLogo or cardTypeLogo here throws a
        // NullPointerException.
        return this.paymentId.equals(paymentCard.paymentId) && this.paymentType.equals(paymentCard.paymentType) && this.backgroundColor.equals(paymentCard.backgroundColor) && this.last4.equals(paymentCard.last4) && this.bankLogo.equals(paymentCard.bankLogo) && this.cardTypeLogo.equals(paymentCard.cardTypeLogo) && this.isMain == paymentCard.isMain && this.isQrPayment == paymentCard.isQrPayment && this.isPaymentMethodTypeSbp == paymentCard.isPaymentMethodTypeSbp && this.hasCard == paymentCard.hasCard;
    }

    @Override
    public final int hashCode() {
        // The six strings are chained through CommonUtils2.hashWithString with factor 31. isMain,
        // isQrPayment and isPaymentMethodTypeSbp are then each added before a further multiply by
        // 31, and hasCard is added last.
        return (((Boolean.hashCode(this.isPaymentMethodTypeSbp) + (((Boolean.hashCode(this.isQrPayment) + (((Boolean.hashCode(this.isMain) + (CommonUtils2.hashWithString(CommonUtils2.hashWithString(CommonUtils2.hashWithString(CommonUtils2.hashWithString(CommonUtils2.hashWithString(this.paymentId.hashCode() * 31, 31, this.paymentType), 31, this.backgroundColor), 31, this.last4), 31, this.bankLogo), 31, this.cardTypeLogo))) * 31))) * 31))) * 31) + Boolean.hashCode(this.hasCard));
    }

    @Override
    public final String toString() {
        String str = this.paymentId;
        String str2 = this.paymentType;
        String str3 = this.backgroundColor;
        String str4 = this.last4;
        String str5 = this.bankLogo;
        String str6 = this.cardTypeLogo;
        boolean z = this.isMain;
        boolean z2 = this.isQrPayment;
        boolean z3 = this.isPaymentMethodTypeSbp;
        boolean z4 = this.hasCard;
        return "PaymentCard(paymentId=" + str + ", paymentType=" + str2 + ", backgroundColor=" + str3 + ", last4=" + str4 + ", bankLogo=" + str5 + ", cardTypeLogo=" + str6 + ", isMain=" + z + ", isQrPayment=" + z2 + ", isPaymentMethodTypeSbp=" + z3 + ", hasCard=" + z4 + ")";
    }

    // Bits of defaults select default values for the optional fields
    public PaymentCard(String paymentId, String paymentType, String backgroundColor, String last4, String bankLogo, String cardTypeLogo, boolean isMain, boolean isPaymentMethodTypeSbp, boolean hasCard, int defaults) {
        // Bit value 2 replaces paymentType with an empty string, 0x100 forces
        // isPaymentMethodTypeSbp to false and 0x200 forces hasCard to false. Apart from 0x80, the
        // constructor reads no other bits.
        String type = (defaults & 2) != 0 ? "" : paymentType;
        // isQrPayment has no argument of its own: it is true unless bit 0x80 is set. For example,
        // defaults 0x82 gives an empty paymentType and isQrPayment false, while defaults 0 keeps
        // every argument and sets isQrPayment true.
        boolean qrPayment = (defaults & 0x80) == 0;
        boolean sbp = (defaults & 0x100) != 0 ? false : isPaymentMethodTypeSbp;
        boolean card = (defaults & 0x200) != 0 ? false : hasCard;
        this.paymentId = paymentId;
        this.paymentType = type;
        this.backgroundColor = backgroundColor;
        this.last4 = last4;
        this.bankLogo = bankLogo;
        this.cardTypeLogo = cardTypeLogo;
        this.isMain = isMain;
        this.isQrPayment = qrPayment;
        this.isPaymentMethodTypeSbp = sbp;
        this.hasCard = card;
    }
}
