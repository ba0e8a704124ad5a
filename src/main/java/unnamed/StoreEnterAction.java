/*
 * Enters the ManagedValuesStore held in holder.queue.value into composition at most once. An
 * inactive store that was already entered is reported through StoreErrors.fail, and an active
 * store is left untouched.
 */
package unnamed;

import kotlin.Unit;
public final class StoreEnterAction extends LambdaBase implements NoArgAction {

    final StateHolder3 holder;

    public StoreEnterAction(final StateHolder3 holder) {
        super(0);
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        ManagedValuesStore h1 = (ManagedValuesStore) this.holder.queue.value;
        if (!h1.active) {

            if (h1.entered)
                StoreErrors.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple " +
                "times or into two compositions?");

            h1.enter();
            // The flag is set after enter, so it marks only a completed entry.
            h1.entered = true;
        }

        return Unit.INSTANCE;
    }
}
