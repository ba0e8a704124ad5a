/*
 * Value object for entry-point arguments. Bits in a flags argument can null out each field at
 * construction. Equality and hashing cover all four strings, and any of them may be null.
 */
package unnamed;

/**
 * Аргументы точки входа.
 *
 * @property productCode код продукта
 * @property redirect ссылка для редиректа
 * @property tariffCode код тарифа
 */
 public final class EntryPointArgs {
    public final String productCode;
    public final String redirect;
    public final String tariffCode;
    public final String cancelProductCode;

    public final String getRedirect() {
        return redirect;
    }

    public final String getTariffCode() {
        return tariffCode;
    }

    public EntryPointArgs(String productCode, String redirect, String tariffCode, String cancelProductCode, int flags) {
        // Bit 1 clears productCode, bit 8 redirect, bit 16 tariffCode and bit 32
        // cancelProductCode; bits 2 and 4 are not read. For example, flags 9 clears productCode
        // and redirect and keeps the other two.
        productCode = (flags & 1) != 0 ? null : productCode;
        redirect = (flags & 8) != 0 ? null : redirect;
        tariffCode = (flags & 16) != 0 ? null : tariffCode;
        cancelProductCode = (flags & 32) != 0 ? null : cancelProductCode;
        this.productCode = productCode;
        this.redirect = redirect;
        this.tariffCode = tariffCode;
        this.cancelProductCode = cancelProductCode;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof EntryPointArgs oeargs) {
            return Objects2.areEqual(productCode, oeargs.productCode)
                    && Objects2.areEqual(redirect, oeargs.redirect)
                    && Objects2.areEqual(tariffCode, oeargs.tariffCode)
                    && Objects2.areEqual(cancelProductCode, oeargs.cancelProductCode);
        }
        return false;
    }

    public final int hashCode() {
        // 29791 is 31 cubed, so the result is product*31^3 + redirect*31^2 + tariff*31 + cancel,
        // with each null counting as 0. If only cancelProductCode is set and its hash is 5, the
        // result is 5.
        int hash = (productCode == null ? 0 : productCode.hashCode()) * 29791;
        hash = (hash + (redirect == null ? 0 : redirect.hashCode())) * 31;
        hash = (hash + (tariffCode == null ? 0 : tariffCode.hashCode())) * 31;
        hash += cancelProductCode == null ? 0 : cancelProductCode.hashCode();
        return hash;
    }

    public final String toString() {
        // Also prints url=null and userCommunicationOnboardingId=null as fixed text; no fields
        // back them.
        return InlineHelpers.finishWithFour(StringConcat.begin("EntryPointArgs(productCode=", productCode,
                ", url=null, userCommunicationOnboardingId=null, redirect=", redirect, ", tariffCode="), tariffCode,
                ", cancelProductCode=", cancelProductCode, ")");
    }
}
