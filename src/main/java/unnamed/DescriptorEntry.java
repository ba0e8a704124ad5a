/*
 * A LabeledKey subtype that passes its two strings and KeySource straight to the parent
 * constructor.
 */
package unnamed;

public final class DescriptorEntry extends LabeledKey {
    public DescriptorEntry(String str, String str2, KeySource keySource) {
        super(str, str2, keySource);
    }
}
