/*
 * Single-method formatter taking a value, a character sequence and an int, returning an untyped
 * result.
 */
package unnamed;

public interface TextFormatter {
    Object format(ValueBase valueBase, CharSequence charSequence, int i);
}
