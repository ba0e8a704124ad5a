/*
 * Updates a shared int state, with kind choosing the update. Kinds 0 and 2 overwrite the state
 * from a provider's value and return Unit. Kind 1 and every other kind increment it and return a
 * new ActionHandler tagged 0 or 1.
 */
package unnamed;

import kotlin.Unit;

public final class CounterUpdater implements OneArgFunction {

    public final byte kind;

    public final IntValueHolder counter;


    public CounterUpdater(IntValueHolder counter, byte kind) {
        this.kind = kind;
        this.counter = counter;
    }

    @Override
    public final Object invoke(Object obj) {

        switch (this.kind) {

            case 0: {
                LongProvider longProvider = (LongProvider) obj;
                long value = longProvider.getValue();
                // Keeps only the low 32 bits of the packed value
                ((MutableIntStateBase) counter).setValue3((int) (value & 4294967295L));

                return Unit.INSTANCE;
            }

            case 1: {
                ((LifecycleOwnerHolder) obj).getClass();
                ((MutableIntStateBase) counter).setValue3(((MutableIntStateBase) counter).getValue3() + 1);

                return new ActionHandler((byte) 0);
            }

            case 2: {
                IntProvider intProvider = (IntProvider) obj;
                int value = intProvider.getValue();
                ((MutableIntStateBase) counter).setValue3(value);

                return Unit.INSTANCE;
            }

            default: {
                ((LifecycleOwnerHolder) obj).getClass();
                ((MutableIntStateBase) counter).setValue3(((MutableIntStateBase) counter).getValue3() + 1);

                // Shares the increment of kind 1 and differs only in the handler code it returns.
                return new ActionHandler((byte) 1);
            }
        }
    }
}
