/*
 * Two-argument function object whose behavior is picked by opId, with one shared static instance
 * per behavior. Codes 0 to 2 install a reset, update or release block on a ComposeNode's block
 * holder, and 3 returns a spring animation spec. Code 4 joins a label string with an element, 5 to
 * 7 are composable bodies that only emit trace markers or skip their group, and 8 compares two
 * semantics nodes by sort index. Side-effect branches return Unit.INSTANCE, and each branch casts
 * its arguments to the types it expects, so a wrong argument type throws ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.ui.semantics.SemanticsConfiguration;

import java.util.Map;

public final class LambdaOperation extends LambdaBase implements SuspendFunction2 {
    public static final LambdaOperation resetBlockSetter;
    public static final LambdaOperation updateBlockSetter;
    public static final LambdaOperation releaseBlockSetter;
    public static final LambdaOperation transitionSpec;
    public static final LambdaOperation labelJoiner;
    public static final LambdaOperation dialogContent;
    public static final LambdaOperation popupContent;
    public static final LambdaOperation subcomposeContent;
    public static final LambdaOperation semanticsComparator;
    /**
     * Chooses the branch in invoke. Values 0 to 7 have their own case, and any other value,
     * including 8, runs the comparator.
     */
    public final byte opId;

    static {
        // Each instance passes 2 to LambdaBase, so only opId tells them apart.
        final int i = 2;
        resetBlockSetter = new LambdaOperation(i, (byte) 0);
        updateBlockSetter = new LambdaOperation(i, (byte) 1);
        releaseBlockSetter = new LambdaOperation(i, (byte) 2);
        transitionSpec = new LambdaOperation(i, (byte) 3);
        labelJoiner = new LambdaOperation(i, (byte) 4);
        dialogContent = new LambdaOperation(i, (byte) 5);
        popupContent = new LambdaOperation(i, (byte) 6);
        subcomposeContent = new LambdaOperation(i, (byte) 7);
        semanticsComparator = new LambdaOperation(i, (byte) 8);
    }

    public LambdaOperation(int i, byte b) {
        super(i);
        this.opId = b;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.opId) {
            case 0: {
                ComposeNode composeNode = (ComposeNode) obj;
                OneArgFunction oneArgFunction = (OneArgFunction) obj2;
                // Cases 0 to 2 differ only in which setter, on the holder from
                // CommonExtensions.getBlockHolder, receives the function.
                CommonExtensions.getBlockHolder(composeNode).setResetBlock(oneArgFunction);
                return unit;
            }
            case 1: {
                ComposeNode composeNode2 = (ComposeNode) obj;
                OneArgFunction oneArgFunction2 = (OneArgFunction) obj2;
                CommonExtensions.getBlockHolder(composeNode2).setUpdateBlock(oneArgFunction2);
                return unit;
            }
            case 2: {
                ComposeNode composeNode3 = (ComposeNode) obj;
                OneArgFunction oneArgFunction3 = (OneArgFunction) obj2;
                CommonExtensions.getBlockHolder(composeNode3).setReleaseBlock(oneArgFunction3);
                return unit;
            }
            case 3: {
                long first = ((Millis) obj).value;
                long second = ((Millis) obj2).value;
                Map map = StaticMaps.DEFAULT;
                return AnimationSpecs2.springSpec(0.0f, 400.0f, new Millis(4294967297L), 1);
            }
            case 4: {
                String str = (String) obj;
                Element2 element2 = (Element2) obj2;
                // Fold step for a label. An empty accumulator yields the element's text alone;
                // otherwise ", " separates the two, so "a" followed by element b gives "a, b".
                return str.length() == 0 ? element2.toString() : str + ", " + element2;
            }
            case 5: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int changed = ((Number) obj2).intValue();
                // shouldExecute receives two values: whether the low two bits of changed differ
                // from 2, and the lowest bit. Changed 2 gives false and 0; changed 3 gives true
                // and 1.
                boolean shouldRun = (changed & 3) != 2;
                androidx.compose.runtime.ComposerImpl composer = (androidx.compose.runtime.ComposerImpl) composer2;
                if (composer.shouldExecute(shouldRun, changed & 1)) {
                    // The body only emits a trace start and end, and each is guarded by
                    // isTraceInProgress, so nothing is traced otherwise.
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.compose.ui.window.ComposableSingletons$AndroidDialog_androidKt.lambda$210148896.<anonymous> (AndroidDialog.android.kt:301)");
                    }
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    // When execution is not required, the composer skips the rest of this group.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                androidx.compose.runtime.Composer composer22 = (androidx.compose.runtime.Composer) obj;
                int changed = ((Number) obj2).intValue();
                // Same flag test and trace-or-skip pattern as case 5, with its own trace label.
                boolean shouldRun = (changed & 3) != 2;
                androidx.compose.runtime.ComposerImpl composer = (androidx.compose.runtime.ComposerImpl) composer22;
                if (composer.shouldExecute(shouldRun, changed & 1)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.compose.ui.window.ComposableSingletons$AndroidPopup_androidKt.lambda$-1131826196.<anonymous> (AndroidPopup.android.kt:698)");
                    }
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                androidx.compose.runtime.Composer composer23 = (androidx.compose.runtime.Composer) obj;
                int changed = ((Number) obj2).intValue();
                // Same pattern again, with its own trace label.
                boolean shouldRun = (changed & 3) != 2;
                androidx.compose.runtime.ComposerImpl composer = (androidx.compose.runtime.ComposerImpl) composer23;
                if (composer.shouldExecute(shouldRun, changed & 1)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.compose.ui.layout.ComposableSingletons$SubcomposeLayoutKt.lambda$641200809.<anonymous> (SubcomposeLayout.kt:640)");
                    }
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                SemanticsNodeInfo semanticsNodeInfo = (SemanticsNodeInfo) obj;
                SemanticsNodeInfo semanticsNodeInfo2 = (SemanticsNodeInfo) obj2;
                // A node without a sortIndex counts as 0.0f, so only explicit values reorder
                // nodes.
                Object fallback = 0.0f;
                SemanticsConfiguration semanticsConfiguration = semanticsNodeInfo.config;
                SemanticsKey semanticsKey = SemanticsKeys.sortIndex;
                Object value = semanticsConfiguration.getProps$ui().get(semanticsKey);
                float floatValue = ((Number) (value == null ? fallback : value)).floatValue();
                Object value2 = semanticsNodeInfo2.config.getProps$ui().get(semanticsKey);
                // Float.compare gives the comparator result; e.g. 1.5 against a missing index
                // returns 1, and equal indices return 0.
                return Integer.valueOf(Float.compare(floatValue, ((Number) (value2 != null ? value2 : fallback)).floatValue()));
            }
        }
    }
}
