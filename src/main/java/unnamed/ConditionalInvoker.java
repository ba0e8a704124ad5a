/*
 * Function object that, for an active Container, stores slot into the int holder and then runs
 * action on the stored FocusRequester. An inactive container leaves both untouched, and Unit is
 * always returned.
 */
package unnamed;

import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;

public final class ConditionalInvoker implements OneArgFunction {
    public final int slot;
    public final OneArgFunction action;
    public final FocusRequester argument;
    public final IntValueHolder target;

    public ConditionalInvoker(int i, OneArgFunction oneArgFunction, FocusRequester focusRequester, IntValueHolder intValueHolder) {
        this.slot = i;
        this.action = oneArgFunction;
        this.argument = focusRequester;
        this.target = intValueHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        Container container = (Container) obj;
        container.getClass();
        if (((Condition2) container).isActive()) {
            int i = this.slot;
            IntValueHolder intValueHolder = this.target;
            ((MutableIntStateBase) intValueHolder).setValue3(i);
            this.action.invoke(this.argument);
        }
        return Unit.INSTANCE;
    }
}
