/*
 * Holds one advantage icon as an immutable value whose equality, hash and string form cover all
 * three fields, as a Kotlin data class would.
 */
package unnamed;

import java.util.Objects;

/**
 * One advantage icon of a promocode's payment form (PromocodeResponseMapper maps it from
 * PromocodeAdvantageIconResponse): sort order, header and image url (both may be null).
 */
public final class AdvantageIcon {
    public final int sort;
    public final String header;
    public final String imageUrl;

    public AdvantageIcon(int sort, String header, String imageUrl) {
        this.sort = sort;
        this.header = header;
        this.imageUrl = imageUrl;
    }

    public final int getSort() { return this.sort; }
    public final String getHeader() { return this.header; }
    public final String getImageUrl() { return this.imageUrl; }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdvantageIcon)) {
            return false;
        }
        AdvantageIcon o = (AdvantageIcon) obj;
        // Header and url compare null-safely, so two icons with the same sort and url and both
        // headers null are equal.
        return sort == o.sort && Objects.equals(header, o.header) && Objects.equals(imageUrl, o.imageUrl);
    }

    @Override
    public final int hashCode() {
        // Folds sort, header and url in that order with multiplier 31, a null string counting as
        // 0; for example, sort 2 with both strings null gives (2*31+0)*31+0 = 1922.
        return (Integer.hashCode(sort) * 31 + (header == null ? 0 : header.hashCode())) * 31 + (imageUrl == null ? 0 : imageUrl.hashCode());
    }

    @Override
    public final String toString() {
        return "AdvantageIcon(sort=" + sort + ", header=" + header + ", imageUrl=" + imageUrl + ")";
    }
}
