/*
 * Compose content lambda for a constraint layout body that places four content slots: a top-start
 * slot, a bottom slot rendered as a card, a progress bar, and user buttons whose constraints
 * capture the bottom slot's reference. Each pass that is not skipped resets the scope's state and
 * requests four reference keys in a fixed order. It then builds each slot's modifier from a
 * remembered constraint block and invokes the slot lambdas with the current composer. All
 * remembered reads sit inside one replace group, so their positions line up between
 * recompositions.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Holds the four slot lambdas and the layout scope given at construction; each invoke call runs
 * one composition pass of the layout body using them.
 */
public final class ConstraintLayoutContent extends LambdaBase implements SuspendFunction2 {
    /**
     * Written with Unit at the start of every pass that is not skipped, before any slot runs.
     */
    final FocusState contentTracker;
    final ConstraintLayoutScope scope;
    final NoArgAction onHelpersChanged;
    /**
     * Each Function3 slot is called with a modifier, the composer and a flags value of 0;
     * topStart, progressBar and userButtons are invoked directly, while bottom is first wrapped in
     * a remembered composable lambda.
     */
    final Function3 topStartContent;
    final Function3 progressBarContent;
    final Function3 userButtonsContent;
    final Function3 bottomContent;

    public ConstraintLayoutContent(FocusState focusState, ConstraintLayoutScope eventBus, NoArgAction noArgAction, ComposableLambdaImpl topStartContent, ComposableLambdaImpl progressBarContent, ComposableLambdaImpl userButtonsContent, ComposableLambdaImpl bottomContent) {
        // Arity 2 matches invoke, which takes the composer and the changed-flags integer.
        super(2);
        this.contentTracker = focusState;
        this.scope = eventBus;
        this.onHelpersChanged = noArgAction;
        this.topStartContent = topStartContent;
        this.progressBarContent = progressBarContent;
        this.userButtonsContent = userButtonsContent;
        this.bottomContent = bottomContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer2 composer2 = (Composer2) obj;
        int intValue = ((Number) obj2).intValue();
        // Boxed zero passed as the flags argument to each directly invoked slot.
        Integer i = 0;
        Unit unit = Unit.a;
        // When the low two bits of the flags equal 2 and composer.A() is true, the body is skipped
        // after composer.skipToGroupEnd().
        if ((intValue & 3) == 2) {
            ComposerImpl skippingComposer = (ComposerImpl) composer2;
            if (skippingComposer.A()) {
                skippingComposer.S();
                return Unit.a;
            }
        }
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:459)");
        }
        this.contentTracker.setValue(unit);
        this.scope.getClass();
        ConstraintLayoutScope state = this.scope;
        // Clears the scope's collection and zeroes its counter before any reference is requested
        // for this pass.
        state.a.e.clear();
        state.c = 0;
        ConstraintLayoutScope state2 = this.scope;
        ComposerImpl composer = (ComposerImpl) composer2;
        // Everything remembered below lives inside this replace group, which endReplaceGroup
        // closes just before tracing ends; the start and end calls must stay paired.
        composer.startReplaceGroup(-2074091059);
        TaggedHolder references = state2.b;
        // The holder is created once and cached in state2.b, so later passes reuse the same object
        // instead of allocating a new one.
        if (references == null) {
            references = new TaggedHolder(state2, (byte) 16);
            state2.b = references;
        }
        ConstraintLayoutScope refScope = (ConstraintLayoutScope) references.value;
        // Four keys are requested in the order topStart, bottom, progressBar, userButtons; each is
        // attached to its own slot's modifier below.
        ReferenceKey topStartRef = refScope.b();
        ReferenceKey bottomRef = refScope.b();
        ReferenceKey progressBarRef = refScope.b();
        ReferenceKey userButtonsRef = refScope.b();
        Function3 topStart = this.topStartContent;
        // Each value read with composer.rememberedValue() is reused unless it is Composer.Companion.getEmpty(), in which
        // case a fixed constant is chosen and passed to j0. These reads must happen in the same
        // order on every pass.
        Object topStartConstraints = composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (topStartConstraints == empty) {
            topStartConstraints = ClassifierFunction.KIND_1;
            composer.updateRememberedValue(topStartConstraints);
        }
        Function1 topStartBlock = (Function1) topStartConstraints;
        Combinable combinable = Modifier.Companion;
        topStart.invoke(ConstraintLayoutScope.a(combinable, topStartRef, topStartBlock), composer, i);
        Function3 bottom = this.bottomContent;
        // The bottom and progress bar slots both start from Modifier with 1.0f passed to
        // androidx.compose.foundation.layout.b.b, while topStart and userButtons use the plain
        // Modifier.
        Combinable bottomWidth = androidx.compose.foundation.layout.b.b(combinable, 1.0f);
        Object bottomConstraints = composer.rememberedValue();
        if (bottomConstraints == empty) {
            bottomConstraints = ClassifierFunction.KIND_2;
            composer.updateRememberedValue(bottomConstraints);
        }
        Combinable bottomModifier = ConstraintLayoutScope.a(bottomWidth, bottomRef, (Function1) bottomConstraints);
        Object bottomTransform = composer.rememberedValue();
        if (bottomTransform == empty) {
            bottomTransform = ClassifierFunction.KIND_3;
            composer.updateRememberedValue(bottomTransform);
        }
        // Unlike the other slots, bottom is wrapped through ContentWrapper in a remembered
        // composable lambda and handed to CardRenderer.render together with its transformed
        // modifier.
        CardRenderer.render(PlayerUtilsKt.transformWith(bottomModifier, (Function1) bottomTransform), ComposableLambdaKt.rememberComposableLambda(667741802, true, new ContentWrapper(bottom, (byte) 6), composer, 54), composer, 48);
        Function3 progressBar = this.progressBarContent;
        Combinable progressBarWidth = androidx.compose.foundation.layout.b.b(combinable, 1.0f);
        Object progressBarConstraints = composer.rememberedValue();
        if (progressBarConstraints == empty) {
            progressBarConstraints = ClassifierFunction.KIND_5;
            composer.updateRememberedValue(progressBarConstraints);
        }
        Combinable progressBarModifier = ConstraintLayoutScope.a(progressBarWidth, progressBarRef, (Function1) progressBarConstraints);
        Object progressBarTransform = composer.rememberedValue();
        if (progressBarTransform == empty) {
            progressBarTransform = ClassifierFunction.KIND_6;
            composer.updateRememberedValue(progressBarTransform);
        }
        progressBar.invoke(PlayerUtilsKt.transformWith(progressBarModifier, (Function1) progressBarTransform), composer, i);
        Function3 userButtons = this.userButtonsContent;
        // This block captures bottomRef, so it is rebuilt whenever composer.changed reports a
        // different bottomRef, not only on the first pass; the other blocks are fixed constants
        // stored once.
        boolean bottomRefChanged = composer.changed(bottomRef);
        Object userButtonsConstraints = composer.rememberedValue();
        if (bottomRefChanged || userButtonsConstraints == empty) {
            userButtonsConstraints = new SheetTransitionAction(bottomRef, (byte) 4);
            composer.updateRememberedValue(userButtonsConstraints);
        }
        userButtons.invoke(ConstraintLayoutScope.a(combinable, userButtonsRef, (Function1) userButtonsConstraints), composer, i);
        composer.endReplaceGroup();
        this.scope.getClass();
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        return Unit.a;
    }
}
