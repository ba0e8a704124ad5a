/*
 * Single-method callback turning an AuthError into a result of any type.
 */
package unnamed;

public interface ResultMapper2 {
    Object map(AuthError authError);
}
