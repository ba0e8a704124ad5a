package unnamed;

import androidx.compose.ui.text.font.FontWeight;

/**
 * Holds the fifteen text styles as immutable fields. equals, hashCode and toString each list every
 * field, so a new style must be added to all three.
 */
public final class TypographyTokens2 {
    public final SpacingHolder promoL;
    public final SpacingHolder promoM;
    public final SpacingHolder headline1;
    public final SpacingHolder headline2;
    public final SpacingHolder headline3;
    public final SpacingHolder paragraphMedium;
    public final SpacingHolder paragraphRegular;
    public final SpacingHolder bodyMedium;
    public final SpacingHolder bodyRegular;
    public final SpacingHolder captionMedium;
    public final SpacingHolder captionRegular;
    public final SpacingHolder legalMedium;
    public final SpacingHolder legalRegular;
    public final SpacingHolder subtitles;
    public final SpacingHolder largeNumbers;

    /**
     * Each SpacingHolder gets a font size (second argument) and a line height (seventh argument),
     * both from unitsFromInt. The fifth argument is 0 for promo and headline styles and comes from
     * unitsFromDouble for all others.
     */
    public TypographyTokens2() {
        // Promo and headline styles all use secondaryFamily with weight headline and share the
        // same trailing int.
        FontFamily secondaryFamily = PopupButtonSets.secondaryButtons;
        long size48 = ContextMenuColors.unitsFromInt(48);
        long size52 = ContextMenuColors.unitsFromInt(52);
        FontWeight weightH = FontWeight.headline;
        // promoL is size 48 over line height 52. promoM below keeps the same 52 line height with a
        // smaller 44 size.
        SpacingHolder promoL = new SpacingHolder(0L, size48, weightH, secondaryFamily, 0L, 0, size52, null, null, 0, 16646105);

        long size44 = ContextMenuColors.unitsFromInt(44);
        long size52m = ContextMenuColors.unitsFromInt(52);
        SpacingHolder promoM = new SpacingHolder(0L, size44, weightH, secondaryFamily, 0L, 0, size52m, null, null, 0, 16646105);

        long size30 = ContextMenuColors.unitsFromInt(30);
        long size36 = ContextMenuColors.unitsFromInt(36);
        SpacingHolder headline1 = new SpacingHolder(0L, size30, weightH, secondaryFamily, 0L, 0, size36, null, null, 0, 16646105);

        long size24 = ContextMenuColors.unitsFromInt(24);
        long size28 = ContextMenuColors.unitsFromInt(28);
        SpacingHolder headline2 = new SpacingHolder(0L, size24, weightH, secondaryFamily, 0L, 0, size28, null, null, 0, 16646105);

        long size19 = ContextMenuColors.unitsFromInt(19);
        long size24b = ContextMenuColors.unitsFromInt(24);
        SpacingHolder headline3 = new SpacingHolder(0L, size19, weightH, secondaryFamily, 0L, 0, size24b, null, null, 0, 16646105);

        // From here on, Medium styles use cancelFamily with weight medium and Regular styles use
        // primaryFamily with weight regular. The trailing int differs from the headline group, so
        // keep it matched to its group when adding a style.
        FontFamily cancelFamily = PopupButtonSets.cancelButtons;
        long size23 = ContextMenuColors.unitsFromInt(23);
        long size36b = ContextMenuColors.unitsFromInt(36);
        FontWeight weightG = FontWeight.medium;
        long hp7 = ContextMenuColors.unitsFromDouble(0.7);
        // A Medium style and its Regular twin share size, line height and fifth argument. For
        // example, paragraph is 23 over 36 with 0.7, and body is 17 over 20 with 0.5.
        SpacingHolder paragraphMedium = new SpacingHolder(0L, size23, weightG, cancelFamily, hp7, 0, size36b, null, null, 0, 16645977);

        FontFamily primaryFamily = PopupButtonSets.primaryButtons;
        long size23b = ContextMenuColors.unitsFromInt(23);
        long size36c = ContextMenuColors.unitsFromInt(36);
        FontWeight weightF = FontWeight.regular;
        long hp7b = ContextMenuColors.unitsFromDouble(0.7);
        SpacingHolder paragraphRegular = new SpacingHolder(0L, size23b, weightF, primaryFamily, hp7b, 0, size36c, null, null, 0, 16645977);

        long size17 = ContextMenuColors.unitsFromInt(17);
        long size20 = ContextMenuColors.unitsFromInt(20);
        long hp5 = ContextMenuColors.unitsFromDouble(0.5);
        SpacingHolder bodyMedium = new SpacingHolder(0L, size17, weightG, cancelFamily, hp5, 0, size20, null, null, 0, 16645977);

        long size17b = ContextMenuColors.unitsFromInt(17);
        long size20b = ContextMenuColors.unitsFromInt(20);
        long hp5b = ContextMenuColors.unitsFromDouble(0.5);
        SpacingHolder bodyRegular = new SpacingHolder(0L, size17b, weightF, primaryFamily, hp5b, 0, size20b, null, null, 0, 16645977);

        long size14 = ContextMenuColors.unitsFromInt(14);
        long size18 = ContextMenuColors.unitsFromInt(18);
        long hp5c = ContextMenuColors.unitsFromDouble(0.5);
        SpacingHolder captionMedium = new SpacingHolder(0L, size14, weightG, cancelFamily, hp5c, 0, size18, null, null, 0, 16645977);

        long size14b = ContextMenuColors.unitsFromInt(14);
        long size18b = ContextMenuColors.unitsFromInt(18);
        long hp5d = ContextMenuColors.unitsFromDouble(0.5);
        SpacingHolder captionRegular = new SpacingHolder(0L, size14b, weightF, primaryFamily, hp5d, 0, size18b, null, null, 0, 16645977);

        long size12 = ContextMenuColors.unitsFromInt(12);
        long size16 = ContextMenuColors.unitsFromInt(16);
        long hp5e = ContextMenuColors.unitsFromDouble(0.5);
        SpacingHolder legalMedium = new SpacingHolder(0L, size12, weightG, cancelFamily, hp5e, 0, size16, null, null, 0, 16645977);

        long size12b = ContextMenuColors.unitsFromInt(12);
        long size16b = ContextMenuColors.unitsFromInt(16);
        long hp5f = ContextMenuColors.unitsFromDouble(0.5);
        SpacingHolder legalRegular = new SpacingHolder(0L, size12b, weightF, primaryFamily, hp5f, 0, size16b, null, null, 0, 16645977);

        // subtitles is the only style with 1.5 as its fifth argument. It uses the Regular pairing.
        long size28s = ContextMenuColors.unitsFromInt(28);
        long size36d = ContextMenuColors.unitsFromInt(36);
        long hp15 = ContextMenuColors.unitsFromDouble(1.5);
        SpacingHolder subtitles = new SpacingHolder(0L, size28s, weightF, primaryFamily, hp15, 0, size36d, null, null, 0, 16645977);

        // largeNumbers uses the Medium pairing, cancelFamily with weight medium, at 26 over 36
        // with 0.7.
        long size26 = ContextMenuColors.unitsFromInt(26);
        long size36e = ContextMenuColors.unitsFromInt(36);
        long hp7c = ContextMenuColors.unitsFromDouble(0.7);
        SpacingHolder largeNumbers = new SpacingHolder(0L, size26, weightG, cancelFamily, hp7c, 0, size36e, null, null, 0, 16645977);

        this.promoL = promoL;
        this.promoM = promoM;
        this.headline1 = headline1;
        this.headline2 = headline2;
        this.headline3 = headline3;
        this.paragraphMedium = paragraphMedium;
        this.paragraphRegular = paragraphRegular;
        this.bodyMedium = bodyMedium;
        this.bodyRegular = bodyRegular;
        this.captionMedium = captionMedium;
        this.captionRegular = captionRegular;
        this.legalMedium = legalMedium;
        this.legalRegular = legalRegular;
        this.subtitles = subtitles;
        this.largeNumbers = largeNumbers;
    }

    /**
     * Compares all fifteen styles in declaration order. An identical reference short-circuits to
     * true.
     */
    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof TypographyTokens2) {
                TypographyTokens2 other = (TypographyTokens2) o;
                if (promoL.equals(other.promoL) && promoM.equals(other.promoM) && headline1.equals(other.headline1) && headline2.equals(other.headline2) && headline3.equals(other.headline3) && paragraphMedium.equals(other.paragraphMedium) && paragraphRegular.equals(other.paragraphRegular) && bodyMedium.equals(other.bodyMedium) && bodyRegular.equals(other.bodyRegular) && captionMedium.equals(other.captionMedium) && captionRegular.equals(other.captionRegular) && legalMedium.equals(other.legalMedium) && legalRegular.equals(other.legalRegular) && subtitles.equals(other.subtitles) && largeNumbers.equals(other.largeNumbers)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds each style into the result with multiplier 31, starting from promoL times 31.
        // largeNumbers is added last with no multiplier. Keep the field set identical to equals.
        int result = HashCodes.mix(HashCodes.mix(HashCodes.mix(HashCodes.mix(HashCodes.mix(HashCodes.mix(HashCodes.mix(HashCodes.mix(HashCodes.mix(HashCodes.mix(HashCodes.mix(HashCodes.mix(HashCodes.mix(promoL.hashCode() * 31, 31, promoM),
                31, headline1), 31, headline2), 31, headline3), 31, paragraphMedium), 31, paragraphRegular), 31, bodyMedium), 31, bodyRegular), 31, captionMedium), 31, captionRegular), 31, legalMedium), 31, legalRegular), 31, subtitles);
        return largeNumbers.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Prints the name "TypographyTokens", not the class name.
        return "TypographyTokens(promoL=" + promoL + ", promoM=" + promoM + ", headline1=" + headline1 + ", headline2=" + headline2 + ", headline3=" + headline3 + ", paragraphMedium=" + paragraphMedium + ", paragraphRegular=" + paragraphRegular + ", bodyMedium=" + bodyMedium + ", bodyRegular=" + bodyRegular + ", captionMedium=" + captionMedium + ", captionRegular=" + captionRegular + ", legalMedium=" + legalMedium + ", legalRegular=" + legalRegular + ", subtitles=" + subtitles + ", largeNumbers=" + largeNumbers + ")";
    }
}
