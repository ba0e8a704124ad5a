/*
 * Two-argument Compose function that replays OwnerContentHost.provide with a captured
 * AndroidComposeView, content function and changed flags. Each invoke casts its first argument to
 * a Composer and sets bit 0 of the stored flags before ChangedFlagsUtil.updateFlags. It then calls
 * provide and returns Unit.
 */
package unnamed;

import androidx.compose.ui.platform.AndroidComposeView;

public final class OwnerContentLambda extends LambdaBase implements SuspendFunction2 {
    final OwnerContentHost $tmp4_rcvr;
    final AndroidComposeView $owner;
    final SuspendFunction2 $content;
    final int $$changed;

    public OwnerContentLambda(OwnerContentHost host, AndroidComposeView androidComposeView, SuspendFunction2 content, int changed) {
        // The 2 matches the two parameters invoke accepts.
        super(2);
        this.$tmp4_rcvr = host;
        this.$owner = androidComposeView;
        this.$content = content;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        this.$tmp4_rcvr.provide(this.$owner, this.$content, composer, ChangedFlagsUtil.updateFlags(this.$$changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
