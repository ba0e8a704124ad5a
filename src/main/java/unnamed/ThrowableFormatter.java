/*
 * Turns a throwable into a string, with the conversion left to each implementation.
 */
package unnamed;

public interface ThrowableFormatter {
    String format(Throwable th);
}
