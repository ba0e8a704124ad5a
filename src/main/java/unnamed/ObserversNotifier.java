/*
 * Calls each observer's handler with the received value and that entry's tag, in list order, then
 * returns Unit; it reads the outer registry's list on each call.
 */
package unnamed;

import java.util.ArrayList;

public final class ObserversNotifier extends LambdaBase implements OneArgFunction {
    final ObserverRegistry outer;

    public ObserversNotifier(ObserverRegistry outer) {
        super(1);
        this.outer = outer;
    }

    @Override
    public final Object invoke(Object value) {
        for (ObserverEntry entry : (ArrayList<ObserverEntry>) outer.observers) {
            entry.handler.dispatch(value, entry.tag);
        }
        return kotlin.Unit.INSTANCE;
    }
}
