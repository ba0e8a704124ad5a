/*
 * Chainable element with a predicate test and a fold. combine returns this when the other is
 * Modifier's companion, otherwise it wraps both.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public interface Combinable {
    boolean matches(OneArgFunction predicate);

    Object foldIn(Object initial, TwoArgFunction operation);

    default Combinable combine(Combinable other) {
        if (other == Modifier.Companion) {
            return this;
        }
        return new CombinedCombinable(this, other);
    }
}
