/*
 * A callback contract whose single method takes no arguments and returns nothing.
 */
package unnamed;

public interface eh7 {
    void a();
}
