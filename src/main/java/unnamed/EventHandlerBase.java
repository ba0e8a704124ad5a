// Base of ActionHandler3 and its tab VideoTab, written from its callers: a named tab that builds its content and takes config events.
package unnamed;

import com.misavel.prevention.ConfigEvent;

public abstract class EventHandlerBase {
    /** Receives one config event. */
    public abstract void handle(ConfigEvent configEvent);

    /** Acts on a config event handed on by handle; a tab that does not use config events keeps it as is. */
    public void process(ConfigEvent configEvent) {
    }

    /** Builds a fresh content instance of the tab. */
    public abstract StringCollector createFragment();

    /** The tab's display name. */
    public abstract String getName();
}
