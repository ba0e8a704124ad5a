/*
 * Forwards a link click to a wrapped three-argument handler after recording in a Compose State
 * which link was clicked: kind 0 marks the terms link, and any other kind marks the privacy link.
 */
package unnamed;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import androidx.compose.runtime.State;

public final class LinkClickHandler implements Function3 {

    public final byte kind;
    public final Function3 handler;
    public final State state;

    public LinkClickHandler(Function3 handler, State state, byte kind) {
        this.kind = kind;
        this.handler = handler;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        byte k = this.kind;
        Unit result = Unit.INSTANCE;
        State target = this.state;
        Function3 fn = this.handler;
        // The arguments must be two Strings and a LinkContext, or these casts throw before the
        // state changes.
        String str1 = (String) p1;
        String str2 = (String) p2;
        LinkContext ctx = (LinkContext) p3;

        // The state is set before the handler runs, so the handler already sees the new link type.
        switch (k) {
            case 0:
                target.setValue(LinkType.TERMS_LINK);
                fn.invoke(str1, str2, ctx);
                break;
            default:
                target.setValue(LinkType.PRIVACY_LINK);
                fn.invoke(str1, str2, ctx);
                break;
        }
        
        return result;
    }
}
