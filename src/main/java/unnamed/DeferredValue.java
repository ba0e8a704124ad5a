/*
 * Defers a value from an Owner. When invoked, kind 0 returns owner.resolve(owner.source), and any
 * other kind returns the owner itself.
 */
package unnamed;

import androidx.compose.ui.node.Owner;
public final class DeferredValue implements NoArgAction {

    public final byte kind;

    public final Owner owner;

    public DeferredValue(Owner owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Owner owner = this.owner;

        switch (this.kind) {

        case 0:
            return owner.resolve(owner.source);
        default:
            return owner;
        }
    }

}
