/*
 * Base for objects that hold an optional callback and pass themselves to it when dispatch is
 * called. dispatch reads the callback through getHandler, so an overriding getHandler decides what
 * runs. Subclasses supply processing against a DrawContext.
 */
package unnamed;

import androidx.compose.ui.graphics.drawscope.DrawContext;

public abstract class Handler2 {

    public ForwardingCallback handler;

    public OneArgFunction getHandler() {
        return this.handler;
    }

    public final void dispatch() {
        OneArgFunction function = getHandler();
        if (function != null) {
            function.invoke(this);
        }
    }

    public void setHandler(ForwardingCallback forwardingCallback) {
        this.handler = forwardingCallback;
    }

    public abstract void process(DrawContext drawContext);
}
