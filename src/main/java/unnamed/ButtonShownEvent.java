/*
 * Builds analytics events that carry a screen, an element, an event type, a value and a kind byte,
 * and hands all of them to g9.
 */
package unnamed;

import java.util.Objects;

public final class ButtonShownEvent extends g9 {
    /**
     * Null screen or element fails at once. The event type is fixed to "button_show" and the kind
     * to 1.
     */
    public ButtonShownEvent(String screen, String element, String value) {
        super(Objects.requireNonNull(screen), Objects.requireNonNull(element), "button_show", value, (byte) 1);
    }

    public ButtonShownEvent(String screen, String element, String eventType, String value, byte kind) {
        super(screen, element, eventType, value, kind);
    }
}
