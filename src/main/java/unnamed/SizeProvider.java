/*
 * Contract for anything that reports an integer length through getLength.
 */
package unnamed;

public interface SizeProvider {
    int getLength();
}
