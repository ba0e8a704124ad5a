/*
 * Successful payment result wrapping a PaymentStatus. Equality, hashing and toString all delegate
 * to that one field, so two results with equal statuses are equal.
 */
package unnamed;

public final class PaySuccess implements PayResult {
    public final PaymentStatus payStatusInfo;

    public PaySuccess(PaymentStatus paymentStatus) {
        this.payStatusInfo = paymentStatus;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaySuccess)) {
            return false;
        }
        return this.payStatusInfo.equals(((PaySuccess) obj).payStatusInfo);
    }

    @Override
    public final int hashCode() {
        return this.payStatusInfo.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(payStatusInfo=" + this.payStatusInfo + ")";
    }
}
