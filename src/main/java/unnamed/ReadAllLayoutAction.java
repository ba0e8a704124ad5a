// Layout callback of ChannelDescriptionView's description; written from its caller (ChannelDescriptionView).
package unnamed;

import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ru.renritec.app.ui.view.ChannelDescriptionView;

public final class ReadAllLayoutAction implements Function1 {
    public final TextView textView;
    public final TextView description;
    public final ChannelDescriptionView owner;
    public final byte type;

    public ReadAllLayoutAction(TextView textView, TextView description, ChannelDescriptionView owner, byte type) {
        this.textView = textView;
        this.description = description;
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final Object invoke(Object view) {
        // The read-all button shows only when the laid-out description was cut short.
        Layout layout = this.description.getLayout();
        // getLayout is null before the text has been laid out; lines is then 0, so cut is false
        // and the button is hidden.
        int lines = layout != null ? layout.getLineCount() : 0;
        // Only the last line is checked, because getEllipsisCount gives how many characters were
        // elided on that line. A description cut short with an ellipsis reports a count above zero
        // there.
        boolean cut = lines > 0 && layout.getEllipsisCount(lines - 1) > 0;
        ChannelDescriptionView.bindingOf(this.owner).ccdReadAllBtn.setVisibility(cut ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
