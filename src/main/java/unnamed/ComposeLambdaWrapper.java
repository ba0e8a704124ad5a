/*
 * Captures the report-form state, its callbacks and a focus handle so Compose can call the same
 * form composable again with identical arguments. One class serves two composables, chosen by the
 * variant byte fixed at construction. Invoking it casts the first argument to Composer2 and
 * forwards everything to ScaffoldLayout.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeLambdaWrapper implements SuspendFunction2 {
    public final byte variant;
    public final ReportFormUiState uiState;
    public final OneArgFunction onReasonSelected;
    public final OneArgFunction onCommentChange;
    public final OneArgFunction onEmailChange;
    public final OneArgFunction onAgreementChange;
    public final NoArgAction onSubmit;
    public final NoArgAction onClose;
    public final OneArgFunction onLinkClick;
    public final OneArgFunction onFocusChange;
    public final FocusHandle focusHandle;
    /**
     * The caller's original changed flags, reused unchanged on every re-invocation.
     */
    public final int changed;

    public ComposeLambdaWrapper(ReportFormUiState uiState, OneArgFunction onReasonSelected, OneArgFunction onCommentChange, OneArgFunction onEmailChange, OneArgFunction onAgreementChange, NoArgAction onSubmit, NoArgAction onClose, OneArgFunction onLinkClick, OneArgFunction onFocusChange, FocusHandle focusHandle, int changed, byte variant) {
        this.variant = variant;
        this.uiState = uiState;
        this.onReasonSelected = onReasonSelected;
        this.onCommentChange = onCommentChange;
        this.onEmailChange = onEmailChange;
        this.onAgreementChange = onAgreementChange;
        this.onSubmit = onSubmit;
        this.onClose = onClose;
        this.onLinkClick = onLinkClick;
        this.onFocusChange = onFocusChange;
        this.focusHandle = focusHandle;
        this.changed = changed;
    }

    /**
     * flagsArg is never read; the flags come from the stored changed value instead. Each call
     * returns Unit.
     */
    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        // The variant selects which composable this wrapper re-invokes.
        switch (this.variant) {
            case 0: {
                Composer2 composer = (Composer2) composerArg;
                // Setting bit 0 before updateChangedFlags marks the call as forced, so the
                // composable runs instead of skipping. The result is passed as its last parameter.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ScaffoldLayout.reportFormContent(this.uiState, this.onReasonSelected, this.onCommentChange, this.onEmailChange, this.onAgreementChange, this.onSubmit, this.onClose, this.onLinkClick, this.onFocusChange, this.focusHandle, composer, flags);
                return Unit.INSTANCE;
            }
            // Any variant other than 0 lands here, so an unexpected byte still runs
            // reportFormLayout rather than failing.
            default: {
                Composer2 composer = (Composer2) composerArg;
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ScaffoldLayout.reportFormLayout(this.uiState, this.onReasonSelected, this.onCommentChange, this.onEmailChange, this.onAgreementChange, this.onSubmit, this.onClose, this.onLinkClick, this.onFocusChange, this.focusHandle, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
