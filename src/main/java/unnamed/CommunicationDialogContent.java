/*
 * Composable lambda body taking a Composer and an int change mask, with its behavior chosen by
 * kind. Kind 0 creates a kind-1 instance sharing the same dialog, remembers it as a composable
 * lambda and hands it to the theme function; any other kind runs the inner body. Each body either
 * runs, bracketed by trace events when tracing is active, or skips to its group end.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import ru.renritec.communicationpopup.main.presentation.UserCommunicationDialog;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * One class serves two composable lambdas, chosen by kind. Kind 0 wraps the content in
 * RenritecKubTheme, and any other kind is the inner content.
 */
public final class CommunicationDialogContent implements SuspendFunction2 {
    /**
     * 0 selects the outer wrapper body; every other value selects the inner body.
     */
    public final byte kind;
    public final UserCommunicationDialog dialog;

    public CommunicationDialogContent(UserCommunicationDialog dialog, byte kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    /**
     * obj must be a Composer and obj2 a boxed Integer change mask, or the casts throw.
     */
    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        UserCommunicationDialog dialog = this.dialog;
        Composer base = (Composer) obj;
        int intValue = (Integer) obj2;
        switch (kind) {
            case 0: {
                // Low two bits equal to 2 mean nothing changed, so changed is false; bit 0 goes to
                // shouldExecute as the second argument.
                boolean changed = (intValue & 3) != 2;
                Composer composer = (Composer) base;
                if (composer.shouldExecute(changed, intValue & 1)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.communicationpopup.main.presentation.UserCommunicationDialog.content.<anonymous> (UserCommunicationDialog.kt:61)");
                    }
                    // The kind-1 lambda is remembered under key 598166852 with composer flags 54,
                    // and the theme call gets flags 48 and 1.
                    RenritecComposeUtils.RenritecKubTheme(null, ComposableLambdaKt.rememberComposableLambda(598166852, true, new CommunicationDialogContent(dialog, (byte) 1), composer, 54), composer, 48, 1);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    // When the Composer says execution can be skipped, the group is skipped and
                    // Unit is returned.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                boolean changed = (intValue & 3) != 2;
                Composer composer = (Composer) base;
                Object result = unit;
                if (composer.shouldExecute(changed, intValue & 1)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.communicationpopup.main.presentation.UserCommunicationDialog.content.<anonymous>.<anonymous> (UserCommunicationDialog.kt:62)");
                    }
                    dialog.viewModel.getValue().getClass();
                    Preconditions.throwClassCast();
                    result = null;
                } else {
                    composer.skipToGroupEnd();
                }
                return result;
            }
        }
    }
}
