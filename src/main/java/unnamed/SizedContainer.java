/*
 * An IntSpan built from two ints that is also usable as a Span.
 */
package unnamed;

public final class SizedContainer extends IntSpan implements Span {
    public SizedContainer(int i, int i2) {
        super(i, i2);
    }
}
