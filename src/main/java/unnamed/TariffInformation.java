/*
 * Immutable value object holding the texts of a tariff offer and its list of advantages. Both
 * constructors end in the five-argument one, which fills productName, legalInfo,
 * freezeTariffInformation, tariffDescriptionFull and advantages. It sets title, tariffPrice,
 * tariffDescription and linkUserAgreement to the empty string. equals, hashCode and toString cover
 * all nine fields in declaration order.
 */
package unnamed;

public final class TariffInformation {
    /**
     * Shared instance whose strings are all empty and whose advantages list is
     * ArrayImmutableList.EMPTY.
     */
    public static final TariffInformation EMPTY = new TariffInformation("", "", "", "", ArrayImmutableList.EMPTY);
    public final String title;
    public final String productName;
    public final String tariffPrice;
    public final String tariffDescription;
    public final String legalInfo;
    public final String linkUserAgreement;
    public final String freezeTariffInformation;
    public final String tariffDescriptionFull;
    public final ReadOnlyList advantages;

    public TariffInformation(String productName, String legalInfo, String freezeTariffInformation, String tariffDescriptionFull, ReadOnlyList advantages) {
        this.title = "";
        this.productName = productName;
        this.tariffPrice = "";
        this.tariffDescription = "";
        this.legalInfo = legalInfo;
        this.linkUserAgreement = "";
        this.freezeTariffInformation = freezeTariffInformation;
        this.tariffDescriptionFull = tariffDescriptionFull;
        this.advantages = advantages;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TariffInformation)) {
            return false;
        }
        TariffInformation tariffInformation = (TariffInformation) other;
        // Fields are compared in declaration order, the first difference returns false, and
        // advantages is compared last.
        if (!Objects2.areEqual(this.title, tariffInformation.title)) {
            return false;
        }
        if (!Objects2.areEqual(this.productName, tariffInformation.productName)) {
            return false;
        }
        if (!Objects2.areEqual(this.tariffPrice, tariffInformation.tariffPrice)) {
            return false;
        }
        if (!Objects2.areEqual(this.tariffDescription, tariffInformation.tariffDescription)) {
            return false;
        }
        if (!Objects2.areEqual(this.legalInfo, tariffInformation.legalInfo)) {
            return false;
        }
        if (!Objects2.areEqual(this.linkUserAgreement, tariffInformation.linkUserAgreement)) {
            return false;
        }
        if (!Objects2.areEqual(this.freezeTariffInformation, tariffInformation.freezeTariffInformation)) {
            return false;
        }
        if (!Objects2.areEqual(this.tariffDescriptionFull, tariffInformation.tariffDescriptionFull)) {
            return false;
        }
        return Objects2.areEqual(this.advantages, tariffInformation.advantages);
    }

    @Override
    public final int hashCode() {
        // Starts from title's hash times 31 and folds in each following string with multiplier 31
        // through CommonUtils2.hashWithString, then adds the advantages hash. advantages is
        // dereferenced directly, so a null list makes this throw NullPointerException.
        return this.advantages.hashCode() + CommonUtils2.hashWithString(CommonUtils2.hashWithString(CommonUtils2.hashWithString(CommonUtils2.hashWithString(CommonUtils2.hashWithString(CommonUtils2.hashWithString(CommonUtils2.hashWithString(this.title.hashCode() * 31, 31, this.productName), 31, this.tariffPrice), 31, this.tariffDescription), 31, this.legalInfo), 31, this.linkUserAgreement), 31, this.freezeTariffInformation), 31, this.tariffDescriptionFull);
    }

    @Override
    public final String toString() {
        // Labels and values are appended in field order, with advantages rendered by its own
        // toString and a closing ')'.
        StringBuilder sbNewBuilderWithStrings = StringBuilders.newBuilderWithStrings("TariffInformation(title=", this.title, ", productName=", this.productName, ", tariffPrice=");
        StringBuilders.appendStringFields(sbNewBuilderWithStrings, this.tariffPrice, ", tariffDescription=", this.tariffDescription, ", legalInfo=");
        StringBuilders.appendStringFields(sbNewBuilderWithStrings, this.legalInfo, ", linkUserAgreement=", this.linkUserAgreement, ", freezeTariffInformation=");
        StringBuilders.appendStringFields(sbNewBuilderWithStrings, this.freezeTariffInformation, ", tariffDescriptionFull=", this.tariffDescriptionFull, ", advantages=");
        return sbNewBuilderWithStrings.append(this.advantages).append(")").toString();
    }

    public TariffInformation(String productName, String legalInfo, String freezeTariffInformation, String tariffDescriptionFull, ReadOnlyList advantages, int flags) {
        this(productName, legalInfo, freezeTariffInformation, tariffDescriptionFull, advantages);
    }
}
