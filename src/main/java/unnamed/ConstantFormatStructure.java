/*
 * Turns a constant format string into parse tokens by splitting it into up to three runs: leading
 * digits, a middle non-digit literal, and trailing digits. Each digit run becomes a TextToken
 * wrapped in an InputParser, and the middle becomes a Literal. Equality, hashing and printing
 * depend on the text alone.
 */
package unnamed;

import java.util.List;

public final class ConstantFormatStructure implements FormatStructure {
    public final String text;

    public ConstantFormatStructure(String str) {
        this.text = str;
    }

    @Override
    public final EmptyStructure createEmpty() {
        return new EmptyStructure();
    }

    /**
     * Builds the token list in order. For example, "12ab34" gives InputParser("12"),
     * Literal("ab"), InputParser("34"), while "ab" gives only Literal("ab"). The second list of
     * the result is always empty.
     */
    @Override
    public final ParsedStructure parse() {
        List listOf;
        String str = this.text;
        // Empty text produces no tokens at all.
        if (str.length() == 0) {
            listOf = EmptyList.INSTANCE;
        } else {
            ListBuilder listBuilder = CollectionsHelper.createListBuilder();
            if (MiscHelpers.isDigit(str.charAt(0))) {
                // Leading digits become their own token
                int length = str.length();
                String prefix = str;
                int i = 0;
                while (true) {
                    if (i < length) {
                        if (!MiscHelpers.isDigit(str.charAt(i))) {
                            // prefix keeps the whole string when every character is a digit, so
                            // "123" becomes a single token.
                            prefix = str.substring(0, i);
                            break;
                        } else {
                            i++;
                        }
                    } else {
                        break;
                    }
                }
                TextToken textToken = new TextToken(prefix);
                listBuilder.add(new InputParser(CollectionsHelper.listOf(textToken)));
                int length2 = str.length();
                int i2 = 0;
                while (true) {
                    // When the text is all digits nothing is left over, so the literal and
                    // trailing steps are skipped.
                    if (i2 >= length2) {
                        str = "";
                        break;
                    } else if (!MiscHelpers.isDigit(str.charAt(i2))) {
                        str = str.substring(i2);
                        break;
                    } else {
                        i2++;
                    }
                }
            }
            // At this point str starts with a non-digit, either as given or after the leading
            // digits were cut off.
            if (str.length() > 0) {
                if (MiscHelpers.isDigit(str.charAt(str.length() - 1))) {
                    // Trailing digits become their own token after the literal part
                    int length3 = str.length() - 1;
                    int i3 = length3;
                    boolean z = true;
                    // Walks back from the last character while digits continue, leaving i3 at the
                    // first digit of the trailing run. For "ab34" it stops on 'b' and sets i3 to
                    // 2.
                    if (length3 >= 0) {
                        while (true) {
                            int i4 = i3;
                            int i5 = i3 - 1;
                            if (!MiscHelpers.isDigit(str.charAt(i4))) {
                                i3 = i4 + 1;
                                break;
                            } else if (i5 >= 0) {
                                i3 = i5;
                            } else {
                                i3 = 0;
                                break;
                            }
                        }
                    }
                    // Because str begins with a non-digit, this literal has at least one
                    // character.
                    String substring = str.substring(0, i3);
                    listBuilder.add(new Literal(substring));
                    int length4 = str.length() - 1;
                    int i6 = length4;
                    if (length4 < 0) {
                        z = false;
                    }
                    // Repeats the same backward scan to find where the trailing digits start, so
                    // i6 ends equal to i3.
                    if (z) {
                        while (true) {
                            int i7 = i6;
                            i6--;
                            if (!MiscHelpers.isDigit(str.charAt(i7))) {
                                i6 = i7 + 1;
                                break;
                            } else if (!(i6 >= 0)) {
                                i6 = 0;
                                break;
                            }
                        }
                    }
                    String substring2 = str.substring(i6);
                    TextToken textToken2 = new TextToken(substring2);
                    listBuilder.add(new InputParser(CollectionsHelper.listOf(textToken2)));
                } else {
                    // Text without trailing digits stays one Literal.
                    listBuilder.add(new Literal(str));
                }
            }
            listOf = listBuilder.build();
        }
        return new ParsedStructure(listOf, EmptyList.INSTANCE);
    }

    @Override
    public final boolean equals(Object obj) {
        // Two structures are equal exactly when their texts are equal.
        return (obj instanceof ConstantFormatStructure) && Objects2.equals(this.text, ((ConstantFormatStructure) obj).text);
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("ConstantFormatStructure(");
        sb2.append(this.text);
        sb2.append(')');
        return sb2.toString();
    }
}
