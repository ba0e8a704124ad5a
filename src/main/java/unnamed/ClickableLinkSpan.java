/*
 * Link span whose click builds a LinkEvent and passes it to the callback only when the flag given
 * as z is true; the span never draws an underline, whatever the flag.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class ClickableLinkSpan extends ClickableSpan {
    public final boolean underlined;
    public final OneArgFunction callback;

    public ClickableLinkSpan(boolean z, OneArgFunction callback) {
        this.underlined = z;
        this.callback = callback;
    }

    @Override
    public final void onClick(View widget) {
        // getClass() here serves only to throw NullPointerException on a null view.
        widget.getClass();
        if (this.underlined) {
            SpanStyleBuilder r = new SpanStyleBuilder(12);
            LinkEvent e = new LinkEvent(new LinkEventHandler(r));
            this.callback.invoke(e);
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.getClass();
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
