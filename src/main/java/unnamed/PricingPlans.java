/*
 * Value holder for a pricing screen: image and logo URLs, title, subtitle, lists of advantages and
 * tariffs, and a MoreInfo. equals, hashCode and toString each cover every field.
 */
package unnamed;

public final class PricingPlans {

    public final String imageUrl;
    public final String logoUrl;
    public final String title;
    public final String subtitle;

    public final kotlinx.collections.immutable.ImmutableList advantages;

    public final kotlinx.collections.immutable.ImmutableList getTariffs() {
        return this.tariffs;
    }

    public final kotlinx.collections.immutable.ImmutableList tariffs;

    public final MoreInfo moreInfo;

    static {
        MoreInfo moreInfo = new MoreInfo("", "");
        new PricingPlans(
                "",
                "",
                "",
                "",
                kotlinx.collections.immutable.ExtensionsKt.persistentListOf(),
                kotlinx.collections.immutable.ExtensionsKt.persistentListOf(),
                moreInfo
        );
    }

    public PricingPlans(final String imageUrl, final String logoUrl,
                        final String title, final String subtitle,
                        final kotlinx.collections.immutable.ImmutableList advantages,
                        final kotlinx.collections.immutable.ImmutableList tariffs,
                        final MoreInfo moreInfo) {
        // Only the two lists are null-checked here, throwing NullPointerException. Null strings or
        // a null MoreInfo pass, and a null imageUrl or moreInfo makes both equals and hashCode
        // throw later.
        advantages.getClass();
        tariffs.getClass();
        this.tariffs = tariffs;
        this.imageUrl = imageUrl;
        this.logoUrl = logoUrl;
        this.title = title;
        this.subtitle = subtitle;
        this.advantages = advantages;
        this.moreInfo = moreInfo;
    }

    @Override
    public final boolean equals(Object o) {
        // Strings and moreInfo are compared with their own equals, and the two lists through
        // Objects2.areEqual. Fields are checked in declaration order, and the first mismatch ends
        // the test.
        return this == o || (o instanceof PricingPlans &&
                this.imageUrl.equals(((PricingPlans) o).imageUrl) &&
                this.logoUrl.equals(((PricingPlans) o).logoUrl) &&
                this.title.equals(((PricingPlans) o).title) &&
                this.subtitle.equals(((PricingPlans) o).subtitle) &&
                Objects2.areEqual(this.advantages, ((PricingPlans) o).advantages) &&
                Objects2.areEqual(this.tariffs, ((PricingPlans) o).tariffs) &&
                this.moreInfo.equals(((PricingPlans) o).moreInfo));
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order imageUrl, logoUrl, title, subtitle, advantages, tariffs.
        // It starts from imageUrl's hash times 31 and passes 31 to each helper. moreInfo's hash is
        // then added on top without a further multiplier.
        return this.moreInfo.hashCode() +
                FloatHasher.hashObject(this.tariffs,
                        FloatHasher.hashObject(this.advantages,
                                CommonUtils2.hashWithString(
                                        CommonUtils2.hashWithString(
                                                CommonUtils2.hashWithString(
                                                        this.imageUrl.hashCode() * 31,
                                                        31, this.logoUrl),
                                                31, this.title),
                                        31, this.subtitle),
                                31),
                        31);
    }

    @Override
    public final String toString() {
        // Writes the fields in declaration order, each after its label, and closes with a
        // parenthesis.
        StringBuilder sb = StringBuilders.startBuilder("PricingPlans(imageUrl=", this.imageUrl,
                ", logoUrl=", this.logoUrl, ", title=");
        StringBuilders.appendFields(sb, this.title,
                ", subtitle=", this.subtitle,
                ", advantages=");
        return sb.append(this.advantages).append(", tariffs=").append(this.tariffs)
                .append(", moreInfo=").append(this.moreInfo).append(")").toString();
    }
}
