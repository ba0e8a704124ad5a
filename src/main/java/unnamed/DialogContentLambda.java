/*
 * Wraps one call to Compose's Dialog as a two-argument function, so the recompose scope can call
 * it again with the captured onDismissRequest, properties, content and flag words.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

public final class DialogContentLambda extends LambdaBase implements TwoArgFunction {
    final NoArgAction onDismissRequest;
    final androidx.compose.ui.window.DialogProperties properties;
    final TwoArgFunction content;
    final int changed;
    final int defaultBits;

    public DialogContentLambda(NoArgAction onDismissRequest, androidx.compose.ui.window.DialogProperties properties, TwoArgFunction content, int changed, int defaultBits) {
        // The 2 matches the two arguments that invoke takes: the Composer and the changed int.
        super(2);
        this.onDismissRequest = onDismissRequest;
        this.properties = properties;
        this.content = content;
        this.changed = changed;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object p6, Object p7) {
        Composer composer = (Composer) p6;
        ((Number) p7).intValue();
        // The lowest bit is set on the captured changed flags before updateChangedFlags, while
        // defaultBits passes through as it is, so parameters that were defaulted stay defaulted.
        androidx.compose.ui.window.AndroidDialog_androidKt.Dialog(this.onDismissRequest, this.properties, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultBits);
        return Unit.INSTANCE;
    }
}
