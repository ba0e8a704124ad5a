/*
 * Serves two composable lambdas through one four-argument function, with the branch fixed by the
 * constructor that was used. Kind 0 draws the phone-binding screen for a navigation destination.
 * Kind 1 draws one key of a numeric keyboard list item. The content, state and enabled fields hold
 * different types per kind, so the casts in apply only match because each constructor pairs its
 * own kind with its own field types. When tracing is active, each branch wraps its drawing in a
 * trace start and end.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ComposeLambdaHolder implements FourArgFunction {
    /**
     * Is 0 from the navigator constructor and 1 from the list constructor; apply's default branch
     * takes every non-zero value.
     */
    public final byte kind;
    /**
     * Holds the ScreenNavigator for kind 0, or the list of key labels for kind 1.
     */
    public final Object content;
    /**
     * Holds the fullscreen flag for kind 0, or whether the key is enabled for kind 1.
     */
    public final boolean enabled;
    /**
     * Holds the destination id for kind 0, or the click callback for kind 1.
     */
    public final Object state;

    public ComposeLambdaHolder(ReadOnlyList contentIconRes, SuspendFunction2 onClick,
                               boolean enabled) {
        this.kind = 1;
        this.content = contentIconRes;
        this.state = onClick;
        this.enabled = enabled;
    }

    public ComposeLambdaHolder(ScreenNavigator content,
                               boolean fullscreen,
                               DestinationId destId) {
        this.kind = 0;
        this.content = content;
        this.enabled = fullscreen;
        this.state = destId;
    }

    @Override
    public final Object apply(Object p1, Object p2, Object p3, Object p4) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        Object obj = this.state;
        Object obj2 = this.content;
        switch (b) {
            case 0:
                ScreenNavigator content = (ScreenNavigator) obj2;
                DestinationId destId = (DestinationId) obj;
                DelegatingProvider node = (DelegatingProvider) p1;
                BackStackEntry backStackEntry = (BackStackEntry) p2;
                Composer2 composer = (Composer2) p3;
                ((Integer) p4).intValue();
                // getClass here only forces a NullPointerException if the node or back stack entry
                // is null.
                node.getClass();
                backStackEntry.getClass();
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.phonebinding.tv.phoneBindingGraphTv.<anonymous> (PhoneBindDestination.kt:27)");
                }
                PhoneBindingScreens.phoneBindingScreen(content, this.enabled, destId, composer, 0);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                return unit;
            default:
                ReadOnlyList items = (ReadOnlyList) obj2;
                SuspendFunction2 onClick = (SuspendFunction2) obj;
                ItemScope $this$itemsIndexed = (ItemScope) p1;
                int index = (Integer) p2;
                Composer2 composer2 = (Composer2) p3;
                int orientation = (Integer) p4;

                $this$itemsIndexed.getClass();
                int i1 = orientation;
                // If the caller's bits 48 say nothing about index, the composer is asked whether
                // index changed: 32 means changed, 16 means same. For example, with orientation 0
                // and a new index, i1 becomes 32.
                if ((orientation & 48) == 0) {
                    i1 |= ((ComposerImpl) composer2).changed(index) ? 32 : 16;
                }
                boolean flag = (i1 & 145) != 144;
                int condition = i1 & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer2;
                // When this returns false, the whole group is skipped through skipToGroupEnd and
                // nothing is drawn.
                if (composerImpl.shouldExecute(condition, flag)) {
                    if (ComposeTracer.isTraceInProgress())
                        ComposeTracer.traceEventStart("ru.renritec.uikit.tv.keyboard.view.PincodeNumericKeyboard.<anonymous>.<anonymous>.<anonymous> (PincodeNumericKeyboard.kt:36)");
                    Modifier2 motionClickModifier = androidx.compose.foundation.layout.b.k(Modifier.Companion, 52.0F);
                    TextProvider textRes = (TextProvider) items.get(index);
                    // Only the first key, at index 0, asks for focus.
                    boolean requestFocus = index == 0;
                    // The token result is only null-checked; the shape always uses a fixed radius
                    // of 16.
                    TvTokens.getCornerRadius(composerImpl).getClass();
                    CornerShape cornerRadius = DpUtils.roundedCornerShape(16.0F);
                    TextStyle intrinsics = TypographyTokens.getTokensTypography(composerImpl).textStyle;
                    boolean textStyleOverrides = composerImpl.changedInstance(onClick);
                    Object innerRecy$iv = composerImpl.rememberedValue();
                    // Reuses the remembered click wrapper unless onClick is a different instance
                    // or nothing is stored yet. Otherwise a new ArgumentBinder is built and
                    // stored, so recompositions with the same callback get the same wrapper.
                    if (textStyleOverrides || innerRecy$iv == Composer.Companion.getEmpty()) {
                        innerRecy$iv = new ArgumentBinder(onClick, (byte) 2);
                        composerImpl.updateRememberedValue(innerRecy$iv);
                    }
                    KeyboardButtons.keyButton(motionClickModifier, textRes, (OneArgFunction) innerRecy$iv, this.enabled, false, false, requestFocus, intrinsics, cornerRadius, null, composerImpl, 6, 560);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }

                    return unit;
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
        }
    }
}
