package unnamed;

import kotlin.Unit;

/**
 * R8's lambda group for the design-system models' default actions; the only id called (24, the
 * icon button's default click) does nothing.
 */
public final class DefaultDisplay implements NoArgAction {

    public final byte id;

    public DefaultDisplay(byte id) {
        this.id = id;
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
