/*
 * Restart lambda for many composables: the byte classId picks one body, and target$delegate
 * carries that body's receiver or argument. flags carries the saved changed bits or, for ids 12
 * and 13, an item index. Compose calls invoke with a Composer and a changed int; most ids ignore
 * that argument and re-enter their composable with flags passed through updateChangedFlags. Ids 12
 * and 13 instead run a lazy grid or list item body directly, using the changed bits to decide
 * whether to run or skip. The target's runtime type must match the cast for the chosen id.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class ComposeLambdaDispatcher implements Function2 {
    // selects which composable body invoke() runs
    public final byte classId;
    /**
     * Its runtime type depends on classId; a mismatch surfaces as ClassCastException in invoke.
     */
    public final Object target$delegate;
    /**
     * Saved changed bits for the restarted composable, except for ids 12 and 13, where it is the
     * global item index.
     */
    public final int flags;

    public ComposeLambdaDispatcher(GalleryTopBarState target, int flags) {
        // Fixed to 11 so invoke routes to galleryTopBar, which expects this GalleryTopBarState
        // target.
        this.classId = 11;
        this.target$delegate = target;
        this.flags = flags;
    }

    public ComposeLambdaDispatcher(Object target, int flags, byte classId) {
        this.classId = classId;
        this.target$delegate = target;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        byte id = this.classId;
        boolean execute = false;
        Unit unit = Unit.INSTANCE;
        int i = this.flags;
        Object target = this.target$delegate;
        switch (id) {
            // Setting the lowest bit before updateChangedFlags forces the restarted call to
            // recompose instead of reusing its previous result.
            case 0:
                ((DebugItemRenderer) target).Content(RecomposeScopeImplKt.updateChangedFlags(i | 1), (Composer) composerArg);
                return unit;
            case 1:
                ((SettingsItemRenderer) target).Content(RecomposeScopeImplKt.updateChangedFlags(i | 1), (Composer) composerArg);
                return unit;
            // Ids 2, 4, 6 and 7 all call DebugPanelFeature.Content with the same arguments.
            case 2:
                ((DebugPanelFeature) target).Content(RecomposeScopeImplKt.updateChangedFlags(i | 1), (Composer) composerArg);
                return unit;
            case 3:
                ((BannerItemRenderer) target).Content(RecomposeScopeImplKt.updateChangedFlags(i | 1), (Composer) composerArg);
                return unit;
            case 4:
                ((DebugPanelFeature) target).Content(RecomposeScopeImplKt.updateChangedFlags(i | 1), (Composer) composerArg);
                return unit;
            case 5:
                ((ThemeItemRenderer) target).Content(RecomposeScopeImplKt.updateChangedFlags(i | 1), (Composer) composerArg);
                return unit;
            case 6:
                ((DebugPanelFeature) target).Content(RecomposeScopeImplKt.updateChangedFlags(i | 1), (Composer) composerArg);
                return unit;
            case 7:
                ((DebugPanelFeature) target).Content(RecomposeScopeImplKt.updateChangedFlags(i | 1), (Composer) composerArg);
                return unit;
            case 8:
                ((DebugSpeechRecognitionScreen) target).Content(RecomposeScopeImplKt.updateChangedFlags(i | 1), (Composer) composerArg);
                return unit;
            case 9:
                ((FeatureNestedSerialContentWidget) target).SeasonsSelectorRow(RecomposeScopeImplKt.updateChangedFlags(i | 1), (Composer) composerArg);
                return unit;
            // From here the helpers are static calls that take the target first, then the
            // Composer, then the flags.
            case 10:
                ComposeHelpers2.RemainingTimeText((ScreenState2) target, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 11:
                AppUtils2.galleryTopBar((GalleryTopBarState) target, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 12: {
                oa7 gridProvider = (oa7) target;
                Composer composer = (Composer) composerArg;
                int changedFlags = (Integer) changed;
                // changed & 3 equal to 2 means the parameters are unchanged, the only case where
                // skipping is allowed; bit 1 passed to shouldExecute can still force execution.
                if ((changedFlags & 3) != 2) {
                    execute = true;
                }
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(execute, changedFlags & 1)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.compose.foundation.lazy.grid.LazyGridItemProviderImpl.Item.<anonymous> (LazyGridItemProvider.kt:81)");
                    }
                    // Maps the global index in flags to the interval holding it; subtracting its
                    // startIndex gives the index within that interval, e.g. an interval starting
                    // at 10 with flags 13 gives 3.
                    RangeSpan interval = gridProvider.provider.state.getInterval(i);
                    int i1 = i - interval.startIndex;
                    ((ProviderBinding) interval.source).qualifier.content(qa7.INSTANCE, Integer.valueOf(i1), composerImpl, 6);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    // Skipping leaves the previously composed slots in place instead of re-running
                    // the item.
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 13: {
                ce7 listProvider = (ce7) target;
                Composer composer = (Composer) composerArg;
                int changedFlags = (Integer) changed;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.compose.foundation.lazy.LazyListItemProviderImpl.Item.<anonymous> (LazyListItemProvider.kt:78)");
                    }
                    RangeSpan interval = listProvider.provider.state.getInterval(i);
                    int i1 = i - interval.startIndex;
                    ((TypedKey2) interval.source).config.content(listProvider.target, Integer.valueOf(i1), composerImpl, 0);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 14:
                CommonUtils.playbackErrorStub((PlaybackErrorStub) target, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 15:
                ComposeUtils4.snackbarItems((Modifier) target, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            // Any other id, including negative byte values, lands here and requires a String
            // target.
            default:
                ComposeHelpers.showSectionTitle((String) target, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
        }
    }
}
