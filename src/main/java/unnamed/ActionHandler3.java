/*
 * Every ConfigEvent given to handle is passed straight to process, and subclasses cannot override
 * handle.
 */
package unnamed;

import com.misavel.prevention.ConfigEvent;

public abstract class ActionHandler3 extends EventHandlerBase
{
    @Override
    public final void handle(final ConfigEvent configEvent) {
        process(configEvent);
    }
}
