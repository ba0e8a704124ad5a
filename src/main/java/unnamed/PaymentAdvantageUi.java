/*
 * An immutable value pairing an image URL with a line of display text, with equality and hashing
 * over both fields and a data-style toString.
 */
package unnamed;

public final class PaymentAdvantageUi {

    public static final int stable = 0;

    public final String imageUrl;

    public final String text;

    public PaymentAdvantageUi(String imageUrl, String text) {
        this.imageUrl = imageUrl;
        this.text = text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentAdvantageUi)) {
            return false;
        }
        PaymentAdvantageUi paymentAdvantageUi = (PaymentAdvantageUi) obj;
        // Both fields must be non-null, since equals and hashCode call methods on them without a
        // null check.
        return this.imageUrl.equals(paymentAdvantageUi.imageUrl) && this.text.equals(paymentAdvantageUi.text);
    }

    @Override
    public final int hashCode() {
        // The result is 31 times the URL hash plus the text hash, matching the two fields that
        // equals compares.
        return this.text.hashCode() + (this.imageUrl.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // For example an empty URL and text "A" give "PaymentAdvantageUi(imageUrl=, text=A)".
        return StringConcat.concat5("PaymentAdvantageUi(imageUrl=", this.imageUrl, ", text=", this.text, ")");
    }

    static {
        // Builds a six-entry persistent list of entries with empty image URLs; the texts use
        // non-breaking spaces so words stay joined when wrapped.
        PlayerUtilsKt.persistentListOf(new PaymentAdvantageUi[]{new PaymentAdvantageUi("", "Фоновый режим для\u00a0телефонов и\u00a0планшетов"), new PaymentAdvantageUi("", "Фоновый режим для\u00a0телефонов и\u00a0планшетов"), new PaymentAdvantageUi("", "Фоновый режим для\u00a0телефонов и\u00a0планшетов"), new PaymentAdvantageUi("", "Фоновый режим"), new PaymentAdvantageUi("", "Фоновый режим для\u00a0телефонов и\u00a0планшетов"), new PaymentAdvantageUi("", "Фоновый режим для\u00a0телефонов и\u00a0планшетов")});
    }
}
