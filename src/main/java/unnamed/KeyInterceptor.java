/*
 * Key handler whose behavior depends on kind, which each constructor sets. Kind 0 consumes select
 * or enter events of event type 2 until a D-pad click is recorded. When $skipOptionsShown is true,
 * kind 0 also records that click and passes TRUE to the function held by $controller. Kind 1 never
 * consumes an event. It dismisses the skip prompt unless a click was recorded while
 * $skipOptionsShown is false.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyInterceptor implements OneArgFunction {
    public final byte kind;
    public final boolean $skipOptionsShown;
    public final er8 $dpadClickedFromNull;
    public final Object $controller;

    public KeyInterceptor(boolean z, er8 dpadClickedFromNull, er8 controller) {
        this.kind = (byte) 0;
        this.$skipOptionsShown = z;
        this.$dpadClickedFromNull = dpadClickedFromNull;
        this.$controller = controller;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Object obj2 = this.$controller;
        boolean z = this.$skipOptionsShown;
        er8 dpadClickedFromNull = this.$dpadClickedFromNull;
        switch (b) {
            case 0:
                KeyEvent keyEvent = ((KeyEventHolder) obj).event;
                keyEvent.getClass();
                Boolean result;
                // Any other key, any event type other than 2, or an already recorded click leaves
                // the event unhandled.
                if (!ConstantsHolder.matches(ComposeUtils3.toKey(keyEvent.getKeyCode()), ConstantsHolder.SELECT_KEY) && !ConstantsHolder.matches(ComposeUtils3.toKey(keyEvent.getKeyCode()), ConstantsHolder.ENTER_KEY)
                        || PathAttributes.eventType(keyEvent) != 2
                        || ((Boolean) dpadClickedFromNull.getValue()).booleanValue()) {
                    result = Boolean.FALSE;
                } else if (!z) {
                    result = Boolean.TRUE;
                } else {
                    // Setting the flag first sends later events into the FALSE branch above.
                    result = Boolean.TRUE;
                    dpadClickedFromNull.setValue(result);
                    ((OneArgFunction) ((er8) obj2).getValue()).invoke(result);
                }
                return result;
            default:
                KeyEvent keyEvent2 = ((KeyEventHolder) obj).event;
                keyEvent2.getClass();
                if (((Boolean) dpadClickedFromNull.getValue()).booleanValue() && !z) {
                    return Boolean.FALSE;
                }
                ((SkipOptionsController) obj2).dismissSkipPrompt();
                return Boolean.FALSE;
        }
    }

    public KeyInterceptor(boolean z, SkipOptionsController skipOptionsController, er8 dpadClickedFromNull) {
        this.kind = (byte) 1;
        this.$skipOptionsShown = z;
        this.$controller = skipOptionsController;
        this.$dpadClickedFromNull = dpadClickedFromNull;
    }
}
