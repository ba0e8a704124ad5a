/*
 * Provides two composable bodies for the promocode fragment, selected by the kind byte. Kind 0
 * draws a surface filled with the primary background color and nests a remembered kind 1 instance
 * of this class as its content. Kind 1 shows the promocode screen with the shared focus requester
 * and the fragment's view model. Both follow the same pattern: they decide from the changed flags
 * whether to run, wrap the body in trace events while tracing is on, and otherwise skip to the
 * group end.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import ru.renritec.tv.feature.paidsubscriptions.promocodes.presentation.PromocodeFragment;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.focus.FocusRequester;

public final class PromocodeFragmentLambda implements SuspendFunction2 {
    public final byte kind;
    public final FocusRequester holder;
    public final PromocodeFragment fragment;

    public PromocodeFragmentLambda(FocusRequester focusRequester, PromocodeFragment promocodeFragment, byte kind) {
        this.kind = kind;
        this.holder = focusRequester;
        this.fragment = promocodeFragment;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        PromocodeFragment fragment = this.fragment;
        FocusRequester holder = this.holder;
        boolean z = false;
        switch (kind) {
            case 0:
                Composer composer = (Composer) arg1;
                int intValue = ((Integer) arg2).intValue();
                // z is true unless the low two bits of the changed flags equal 2; it is passed to
                // shouldExecute with bit 0, and a false answer skips the body through
                // skipToGroupEnd.
                if ((intValue & 3) != 2) {
                    z = true;
                }
                int i = intValue & 1;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(z, i)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.tv.feature.paidsubscriptions.promocodes.presentation.PromocodeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (PromocodeFragment.kt:41)");
                    }
                    // The inner lambda is remembered under a fixed key, so recompositions reuse
                    // it, and it captures the same requester and fragment, so the nested screen
                    // keeps the same focus target.
                    ComposeHelper.surface(null, null, UiHelpers5.colorResource(ru.renritec.multiplatform.core.uikit.colors.R.color.background_primary_f5f5f5, composerImpl), 0L, 0.0f, ComposableLambdaKt.rememberComposableLambda(-206488052, true, new PromocodeFragmentLambda(holder, fragment, (byte) 1), composerImpl, 54), composerImpl, 1572864, 59);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer2 = (Composer) arg1;
                int intValue2 = ((Integer) arg2).intValue();
                if ((intValue2 & 3) != 2) {
                    z = true;
                }
                int i2 = intValue2 & 1;
                Composer composerImpl2 = (Composer) composer2;
                if (composerImpl2.shouldExecute(z, i2)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.tv.feature.paidsubscriptions.promocodes.presentation.PromocodeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PromocodeFragment.kt:42)");
                    }
                    // The view model is read from the fragment's lazy holder each time this body
                    // runs, and the screen gets the requester for focus handling.
                    UiHelpers6.PromocodeScreen(holder, (PromocodeViewModel) fragment.viewModel.getValue(), composerImpl2, 0);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
