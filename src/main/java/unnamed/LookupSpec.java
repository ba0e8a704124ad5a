/*
 * Base for lookups that carry an optional maximum length and a label, and turn an object plus a
 * start-end range of input text into a NamedItem.
 */
package unnamed;

public abstract class LookupSpec {

    public final Integer maxLength;
    public final String label;

    public LookupSpec(Integer maxLength, String label) {
        this.maxLength = maxLength;
        this.label = label;
    }

    public abstract NamedItem createResult(Object obj, CharSequence input, int start, int end);
}
