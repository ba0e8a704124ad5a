// Lazy icon of SubscribeButton; written from its caller (SubscribeButton).
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;
import ru.renritec.app.R;

public final class DrawableProvider implements Function0 {
    public final Context context;
    public final byte type;

    public DrawableProvider(Context context, byte type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public final Object invoke() {
        // 1 is the subscribe icon, 2 the already-subscribed one.
        int id = this.type == 1 ? R.drawable.ic_more_option_subscribe_channel : R.drawable.ic_more_option_subscribed;
        return ContextCompat.getDrawable(this.context, id);
    }
}
