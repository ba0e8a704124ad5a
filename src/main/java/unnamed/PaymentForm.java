/*
 * An immutable value of eight payment-form fields. Equality, hashing and text each cover every
 * field, so two forms are equal exactly when each pair of fields is equal.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * A promocode's payment form, mapped by PromocodeResponseMapper from the API's
 * PromocodePaymentFormResponse and held by PromocodeInfo. productName and linksUserAgreement
 * arrive as "" when absent; the other fields may be null (advantageIcons: list of AdvantageIcon).
 */
public final class PaymentForm {
    public final String descriptionPay;
    public final String productName;
    public final String logo;
    /**
     * advantageIcons is a raw List kept by reference, so equals and hashCode follow that list's
     * own methods, and a later change to the list changes how this form compares and hashes.
     */
    public final List advantageIcons;
    public final String offerDescription;
    public final String linksUserAgreement;
    public final String personalDataLink;
    public final String legalInfoBlock;

    /**
     * No argument is checked: a null is stored as null and its getter returns null.
     */
    public PaymentForm(String descriptionPay, String productName, String logo, List advantageIcons, String offerDescription, String linksUserAgreement, String personalDataLink, String legalInfoBlock) {
        this.descriptionPay = descriptionPay;
        this.productName = productName;
        this.logo = logo;
        this.advantageIcons = advantageIcons;
        this.offerDescription = offerDescription;
        this.linksUserAgreement = linksUserAgreement;
        this.personalDataLink = personalDataLink;
        this.legalInfoBlock = legalInfoBlock;
    }

    public final String getDescriptionPay() { return this.descriptionPay; }
    public final String getProductName() { return this.productName; }
    public final String getLogo() { return this.logo; }
    public final List getAdvantageIcons() { return this.advantageIcons; }
    public final String getOfferDescription() { return this.offerDescription; }
    public final String getLinksUserAgreement() { return this.linksUserAgreement; }
    public final String getPersonalDataLink() { return this.personalDataLink; }
    public final String getLegalInfoBlock() { return this.legalInfoBlock; }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentForm)) {
            return false;
        }
        PaymentForm o = (PaymentForm) obj;
        // instanceof is false for null, so equals(null) returns false; Objects.equals treats two
        // null fields as equal and never calls equals on a null field.
        return Objects.equals(descriptionPay, o.descriptionPay) && Objects.equals(productName, o.productName) && Objects.equals(logo, o.logo) && Objects.equals(advantageIcons, o.advantageIcons) && Objects.equals(offerDescription, o.offerDescription) && Objects.equals(linksUserAgreement, o.linksUserAgreement) && Objects.equals(personalDataLink, o.personalDataLink) && Objects.equals(legalInfoBlock, o.legalInfoBlock);
    }

    @Override
    public final int hashCode() {
        // Objects.hash accepts nulls, and it hashes the same eight fields that equals compares,
        // keeping the two consistent.
        return Objects.hash(descriptionPay, productName, logo, advantageIcons, offerDescription, linksUserAgreement, personalDataLink, legalInfoBlock);
    }

    @Override
    public final String toString() {
        // Concatenation prints an absent field as null and the list through its own toString.
        return "PaymentForm(descriptionPay=" + descriptionPay + ", productName=" + productName + ", logo=" + logo + ", advantageIcons=" + advantageIcons + ", offerDescription=" + offerDescription + ", linksUserAgreement=" + linksUserAgreement + ", personalDataLink=" + personalDataLink + ", legalInfoBlock=" + legalInfoBlock + ")";
    }
}
