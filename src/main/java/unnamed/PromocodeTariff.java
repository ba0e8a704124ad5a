/*
 * Value object for a promocode tariff, with a required tariff code and full description and an
 * optional payment value. Equality compares all three fields. hashCode combines the same fields
 * with multiplier 31, so equal objects hash alike.
 */
package unnamed;

public final class PromocodeTariff {
    public final Integer paymentValue;
    public final String tariffCode;
    public final String descriptionFull;

    public PromocodeTariff(String str, Integer num, String str2) {
        // Passing null for the tariff code or the description throws here. The payment value may
        // be null.
        str.getClass();
        str2.getClass();
        this.tariffCode = str;
        this.paymentValue = num;
        this.descriptionFull = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PromocodeTariff)) {
            return false;
        }
        PromocodeTariff promocodeTariff = (PromocodeTariff) obj;
        if (!Objects2.areEqual(this.tariffCode, promocodeTariff.tariffCode) || !Objects2.areEqual(this.paymentValue, promocodeTariff.paymentValue) || !Objects2.areEqual(this.descriptionFull, promocodeTariff.descriptionFull)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.tariffCode.hashCode() * 31;
        Integer num = this.paymentValue;
        // A null payment value contributes 0. With code hash c, payment hash p and description
        // hash d, the result is (c·31 + p)·31 + d.
        return this.descriptionFull.hashCode() + ((((num == null ? 0 : num.hashCode()) + hashCode) * 31) + 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PromocodeTariff(tariffCode=");
        sb.append(this.tariffCode);
        sb.append(", paymentValue=");
        sb.append(this.paymentValue);
        sb.append(", descriptionFull=");
        return StringBuilders.finish(sb, this.descriptionFull, ")");
    }
}
