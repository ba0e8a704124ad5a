// The fully qualified class name SourceHolder holds, kept as its dotted text; written from SourceHolder.
package unnamed;

public final class ClassMapping {
    public final String text;

    public ClassMapping(String text) {
        this.text = text;
    }
}
