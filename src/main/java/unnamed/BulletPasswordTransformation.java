/*
 * Masks text by replacing it with as many bullet characters as the input text has chars, paired
 * with ProtocolDefaults.DEFAULT; all instances are equal and share one hash.
 */
package unnamed;

public final class BulletPasswordTransformation implements AlignmentHolder {
    @Override
    public final yse transform(FormattedText inputText) {
        return new yse(new FormattedText(TextUtil.repeat(inputText.text.length(), String.valueOf('\u2022'))), ProtocolDefaults.DEFAULT);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        return obj instanceof BulletPasswordTransformation;
    }

    @Override
    public int hashCode() {
        return Character.hashCode('\u2022');
    }
}
