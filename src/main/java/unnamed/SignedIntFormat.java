/*
 * Describes a signed integer field with a fixed default pattern, at least four digits and no
 * maximum. getHeader checks the digit count before returning a layout, and getFooter builds the
 * parse alternatives from the pattern's field type and name. All instances compare equal and share
 * one hash code, since nothing in them can differ.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SignedIntFormat implements ScreenComponents {
    public final FieldDescription pattern;
    public final Integer minDigits;
    public final Integer maxDigits;

    public SignedIntFormat() {
        DefaultFieldSpec defaultPattern = FieldSpecs.DEFAULT;
        // Four digits is inside the 0 to 9 range that getHeader accepts, so the default instance
        // passes that check.
        Integer defaultMinDigits = 4;
        defaultPattern.getClass();
        this.pattern = defaultPattern;
        this.minDigits = defaultMinDigits;
        this.maxDigits = null;
    }

    @Override
    public final FieldDescription getContent() {
        return this.pattern;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof SignedIntFormat;
    }

    @Override
    public final int hashCode() {
        return (Padding.ZERO.hashCode() * 31) + Boolean.hashCode(false);
    }

    @Override
    public final FormatLayout getHeader() {
        int minDigits = this.minDigits;
        FormatLayout layout = new FormatLayout();
        // A digit count below 0 or above 9 goes to failArgument with a message naming the problem;
        // the null after that call is reached only if failArgument returns.
        if (minDigits >= 0) {
            if (minDigits <= 9) {
                // Both paths return a newly built default layout, so maxDigits only decides which
                // instance is returned.
                if (this.maxDigits != null) {
                    return new FormatLayout();
                }
                return layout;
            }
            Checks.failArgument(MessageText.wrapValue(minDigits, "The minimum number of digits (", ") exceeds the length of an Int"));
            return null;
        }
        Checks.failArgument(MessageText.wrapValue(minDigits, "The minimum number of digits (", ") is negative"));
        return null;
    }

    @Override
    public final FormatBranch getFooter() {
        // Three alternatives are collected: the digit range with a null second bound and the true
        // flag, the same range with 4 and the false flag, and a literal "+" followed by an integer
        // parser built with 5.
        FormatBranch[] branches = new FormatBranch[1];
        FieldDescription fieldDescription = this.pattern;
        FieldType fieldType = fieldDescription.getFieldType();
        String fieldName = fieldDescription.getFieldName();
        Integer defaultDigits = 4;
        fieldType.getClass();
        fieldName.getClass();
        Integer num = this.minDigits;
        Integer num3 = this.maxDigits;
        branches[0] = AppUtils3.buildRangeText(num, null, num3, fieldType, fieldName, true);
        ArrayList elements2 = DelayHelper2.arrayListOf(branches);
        elements2.add(AppUtils3.buildRangeText(num, defaultDigits, num3, fieldType, fieldName, false));
        LiteralTextFormatter literal = new LiteralTextFormatter("+");
        Integer numObj = 5;
        List parsers = DelayHelper2.listOfSingle(new BoundedIntegerParser(numObj, null, fieldType, fieldName, false));
        List formatters = DelayHelper2.listOfAll(new TextFormatter[]{literal, new InputParser(parsers)});
        EmptyListHolder emptySet = EmptyListHolder.EMPTY;
        elements2.add(new FormatBranch(formatters, emptySet));
        // The alternatives go in the second list with an empty first list, while the "+" branch
        // carries its formatters first and an empty list second.
        return new FormatBranch(emptySet, elements2);
    }
}
