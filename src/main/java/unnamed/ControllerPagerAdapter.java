/*
 * Forwards its settings and type to JsonContext and adds no behavior of its own.
 */
package unnamed;

public final class ControllerPagerAdapter extends JsonContext {
    public ControllerPagerAdapter(JsonSettings jsonSettings, JsonType jsonType) {
        super(jsonSettings, jsonType);
    }
}
