/*
 * Builds fifteen fixed text styles once, in the constructor, and exposes them as final fields with
 * value-based equals, hashCode and toString. The promo and headline styles use the secondary
 * button family with headline weight. Each medium style uses the cancel button family with medium
 * weight, and each regular style uses the primary button family with regular weight. Every style
 * differs from the others only in its sizes and in the fifth argument's value.
 */
package unnamed;
import androidx.compose.ui.text.font.FontFamily;

import androidx.compose.ui.unit.TextUnitKt;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.text.font.FontWeight;

public final class TypographyTokens2 {
    public final TextStyle promoL;
    public final TextStyle promoM;
    public final TextStyle headline1;
    public final TextStyle headline2;
    public final TextStyle headline3;
    public final TextStyle paragraphMedium;
    public final TextStyle paragraphRegular;
    public final TextStyle bodyMedium;
    public final TextStyle bodyRegular;
    public final TextStyle captionMedium;
    public final TextStyle captionRegular;
    public final TextStyle legalMedium;
    public final TextStyle legalRegular;
    public final TextStyle subtitles;
    public final TextStyle largeNumbers;

    /**
     * Each TextStyle gets a font size (second argument) and a line height (seventh argument),
     * both from unitsFromInt. The fifth argument is 0 for promo and headline styles and comes from
     * unitsFromDouble for all others.
     */
    public TypographyTokens2() {
        // promoL is 48sp text on a 52sp line. The promo and headline styles all pass the bit mask
        // 16646105, which is 128 more than the 16645977 used by every other style.
        FontFamily secondaryFamily = PopupButtonSets.secondaryButtons;
        long size48 = TextUnitKt.getSp(48);
        long size52 = TextUnitKt.getSp(52);
        FontWeight weightH = FontWeight.headline;
        TextStyle promoL = TextStyleBridges.textStyle(0L, size48, weightH, secondaryFamily, 0L, 0, size52, null, null, 0, 16646105);

        // promoM is 44sp on a 52sp line, so it shares promoL's line height with smaller text.
        long size44 = TextUnitKt.getSp(44);
        long size52m = TextUnitKt.getSp(52);
        TextStyle promoM = TextStyleBridges.textStyle(0L, size44, weightH, secondaryFamily, 0L, 0, size52m, null, null, 0, 16646105);

        // headline1 is 30sp on a 36sp line.
        long size30 = TextUnitKt.getSp(30);
        long size36 = TextUnitKt.getSp(36);
        TextStyle headline1 = TextStyleBridges.textStyle(0L, size30, weightH, secondaryFamily, 0L, 0, size36, null, null, 0, 16646105);

        // headline2 is 24sp on a 28sp line.
        long size24 = TextUnitKt.getSp(24);
        long size28 = TextUnitKt.getSp(28);
        TextStyle headline2 = TextStyleBridges.textStyle(0L, size24, weightH, secondaryFamily, 0L, 0, size28, null, null, 0, 16646105);

        // headline3 is 19sp on a 24sp line, the smallest style in the headline group.
        long size19 = TextUnitKt.getSp(19);
        long size24b = TextUnitKt.getSp(24);
        TextStyle headline3 = TextStyleBridges.textStyle(0L, size19, weightH, secondaryFamily, 0L, 0, size24b, null, null, 0, 16646105);

        // paragraphMedium is 23sp on a 36sp line with 0.7sp as its fifth argument. It is the first
        // style built with the cancel button family and medium weight.
        FontFamily cancelFamily = PopupButtonSets.cancelButtons;
        long size23 = TextUnitKt.getSp(23);
        long size36b = TextUnitKt.getSp(36);
        FontWeight weightG = FontWeight.medium;
        long hp7 = TextUnitKt.getSp(0.7);
        TextStyle paragraphMedium = TextStyleBridges.textStyle(0L, size23, weightG, cancelFamily, hp7, 0, size36b, null, null, 0, 16645977);

        // paragraphRegular matches paragraphMedium's sizes, but uses the primary button family and
        // regular weight.
        FontFamily primaryFamily = PopupButtonSets.primaryButtons;
        long size23b = TextUnitKt.getSp(23);
        long size36c = TextUnitKt.getSp(36);
        FontWeight weightF = FontWeight.regular;
        long hp7b = TextUnitKt.getSp(0.7);
        TextStyle paragraphRegular = TextStyleBridges.textStyle(0L, size23b, weightF, primaryFamily, hp7b, 0, size36c, null, null, 0, 16645977);

        // bodyMedium is 17sp on a 20sp line with 0.5sp, the value shared by the body, caption and
        // legal styles.
        long size17 = TextUnitKt.getSp(17);
        long size20 = TextUnitKt.getSp(20);
        long hp5 = TextUnitKt.getSp(0.5);
        TextStyle bodyMedium = TextStyleBridges.textStyle(0L, size17, weightG, cancelFamily, hp5, 0, size20, null, null, 0, 16645977);

        // bodyRegular has the same sizes as bodyMedium, with the regular family and weight.
        long size17b = TextUnitKt.getSp(17);
        long size20b = TextUnitKt.getSp(20);
        long hp5b = TextUnitKt.getSp(0.5);
        TextStyle bodyRegular = TextStyleBridges.textStyle(0L, size17b, weightF, primaryFamily, hp5b, 0, size20b, null, null, 0, 16645977);

        // captionMedium is 14sp on an 18sp line.
        long size14 = TextUnitKt.getSp(14);
        long size18 = TextUnitKt.getSp(18);
        long hp5c = TextUnitKt.getSp(0.5);
        TextStyle captionMedium = TextStyleBridges.textStyle(0L, size14, weightG, cancelFamily, hp5c, 0, size18, null, null, 0, 16645977);

        // captionRegular has the same sizes as captionMedium, with the regular family and weight.
        long size14b = TextUnitKt.getSp(14);
        long size18b = TextUnitKt.getSp(18);
        long hp5d = TextUnitKt.getSp(0.5);
        TextStyle captionRegular = TextStyleBridges.textStyle(0L, size14b, weightF, primaryFamily, hp5d, 0, size18b, null, null, 0, 16645977);

        // legalMedium is 12sp on a 16sp line, the smallest text size here.
        long size12 = TextUnitKt.getSp(12);
        long size16 = TextUnitKt.getSp(16);
        long hp5e = TextUnitKt.getSp(0.5);
        TextStyle legalMedium = TextStyleBridges.textStyle(0L, size12, weightG, cancelFamily, hp5e, 0, size16, null, null, 0, 16645977);

        // legalRegular has the same sizes as legalMedium, with the regular family and weight.
        long size12b = TextUnitKt.getSp(12);
        long size16b = TextUnitKt.getSp(16);
        long hp5f = TextUnitKt.getSp(0.5);
        TextStyle legalRegular = TextStyleBridges.textStyle(0L, size12b, weightF, primaryFamily, hp5f, 0, size16b, null, null, 0, 16645977);

        // subtitles is 28sp on a 36sp line with 1.5sp, the largest fifth-argument value. It uses
        // the regular family and weight.
        long size28s = TextUnitKt.getSp(28);
        long size36d = TextUnitKt.getSp(36);
        long hp15 = TextUnitKt.getSp(1.5);
        TextStyle subtitles = TextStyleBridges.textStyle(0L, size28s, weightF, primaryFamily, hp15, 0, size36d, null, null, 0, 16645977);

        // largeNumbers is 26sp on a 36sp line with 0.7sp, using the medium family and weight.
        long size26 = TextUnitKt.getSp(26);
        long size36e = TextUnitKt.getSp(36);
        long hp7c = TextUnitKt.getSp(0.7);
        TextStyle largeNumbers = TextStyleBridges.textStyle(0L, size26, weightG, cancelFamily, hp7c, 0, size36e, null, null, 0, 16645977);

        // Fields are assigned only after every style is built. Each one keeps the value computed
        // above.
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

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof TypographyTokens2) {
                TypographyTokens2 other = (TypographyTokens2) o;
                // Compares all fifteen styles in declaration order and stops at the first
                // mismatch.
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
        // Starts from promoL.hashCode() times 31, then folds in each later style in declaration
        // order through FloatHasher.hashWith with multiplier 31. largeNumbers is added last,
        // without a further multiplication.
        int result = FloatHasher.hashWith(subtitles, FloatHasher.hashWith(legalRegular, FloatHasher.hashWith(legalMedium, FloatHasher.hashWith(captionRegular, FloatHasher.hashWith(captionMedium, FloatHasher.hashWith(bodyRegular, FloatHasher.hashWith(bodyMedium, FloatHasher.hashWith(paragraphRegular, FloatHasher.hashWith(paragraphMedium, FloatHasher.hashWith(headline3, FloatHasher.hashWith(headline2, FloatHasher.hashWith(headline1, FloatHasher.hashWith(promoM, promoL.hashCode() * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
        return largeNumbers.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "TypographyTokens(promoL=" + promoL + ", promoM=" + promoM + ", headline1=" + headline1 + ", headline2=" + headline2 + ", headline3=" + headline3 + ", paragraphMedium=" + paragraphMedium + ", paragraphRegular=" + paragraphRegular + ", bodyMedium=" + bodyMedium + ", bodyRegular=" + bodyRegular + ", captionMedium=" + captionMedium + ", captionRegular=" + captionRegular + ", legalMedium=" + legalMedium + ", legalRegular=" + legalRegular + ", subtitles=" + subtitles + ", largeNumbers=" + largeNumbers + ")";
    }
}
