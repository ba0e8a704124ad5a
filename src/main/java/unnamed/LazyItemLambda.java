/*
 * Per-item body of a lazy indexed list: given a box scope, an index, the composer and change
 * flags, it renders a video view for the item at that index. The item at targetFocusIndex gets
 * initial focus through the currentEpisode requester, and the click and select handlers are
 * remembered across recompositions and rebuilt only when their inputs change.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import java.util.List;
import ru.renritec.uikit.utils.ModifierWithInsets;

public final class LazyItemLambda extends LambdaBase implements FourArgFunction {
    final List items;
    final int targetFocusIndex;
    final FeatureNestedSerialContentWidget widget;
    final EpisodesViewState viewState;
    final OneArgFunction hideDescriptionContainer;
    final FocusRequester currentEpisode;
    final FocusState isFastScrollingDelegate;

    public LazyItemLambda(List list, int i, FeatureNestedSerialContentWidget featureNestedSerialContentWidget, EpisodesViewState episodesViewState, OneArgFunction function1, FocusRequester focusRequester, FocusState focusState) {
        super(4);
        this.items = list;
        this.targetFocusIndex = i;
        this.widget = featureNestedSerialContentWidget;
        this.viewState = episodesViewState;
        this.hideDescriptionContainer = function1;
        this.currentEpisode = focusRequester;
        this.isFastScrollingDelegate = focusState;
    }

    @Override
    public final Object apply(Object obj, Object obj2, Object obj3, Object obj4) {
        BoxScopeLike boxScopeLike = (BoxScopeLike) obj;
        int intValue = ((Number) obj2).intValue();
        Composer2 composer = (Composer2) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // Fills in change flags the caller left unknown: bits 4 or 2 mark the scope changed or
        // unchanged, and below, bits 32 or 16 do the same for the index.
        if ((intValue2 & 6) == 0) {
            intValue2 |= ((ComposerImpl) composer).changed(boxScopeLike) ? 4 : 2;
        }
        if ((intValue2 & 48) == 0) {
            intValue2 |= ((ComposerImpl) composer).changedInt(intValue) ? 32 : 16;
        }
        boolean matched = true;
        // The body is skipped only when the masked bits equal 146, that is both arguments
        // unchanged (2 and 16) with bit 128 set and bit 1 clear.
        boolean shouldRun = (intValue2 & 147) != 146;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(intValue2 & 1, shouldRun)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // The index must lie within items, otherwise get throws IndexOutOfBoundsException.
            VideoViewData videoViewData = (VideoViewData) this.items.get(intValue);
            // This replace group is closed by end(false) after the video view, so both calls must
            // stay paired.
            composerImpl.startReplaceGroup(-1125618355);
            boolean focused = this.targetFocusIndex == intValue;
            Modifier modifier = ModifierWithInsets.withInitialFocus(Modifier.Companion, focused, new FocusRequestAction(this.currentEpisode, (byte) 2), composerImpl, 6);
            // Read on every composition, so the current fast-scrolling state is what reaches the
            // video view.
            boolean booleanValue = ((Boolean) this.isFastScrollingDelegate.getValue()).booleanValue();
            boolean invalid = composerImpl.changed(this.widget) | composerImpl.changed(this.viewState) | composerImpl.changed(videoViewData);
            Object onClick = composerImpl.rememberedValue();
            EmptyMarker emptyMarker = Composer.Companion.getEmpty();
            // The click handler is recreated when widget, view state or item changed, or when
            // nothing has been remembered yet.
            if (invalid || onClick == emptyMarker) {
                onClick = new ItemClickHandler(this.widget, this.viewState, videoViewData, (byte) 0);
                composerImpl.updateRememberedValue(onClick);
            }
            OneArgFunction function1 = (OneArgFunction) onClick;
            // The index term is true when the flags read 32 (changed), or when bit 64 is set and
            // the composer reports a new index; with a plain 16 it stays false.
            boolean invalid2 = composerImpl.changed(this.widget) | (((intValue2 & 112 ^ 48) <= 32 || !composerImpl.changedInt(intValue)) && (intValue2 & 48) != 32 ? false : matched) | composerImpl.changed(videoViewData) | composerImpl.changed(this.hideDescriptionContainer);
            Object onSelect = composerImpl.rememberedValue();
            if (invalid2 || onSelect == emptyMarker) {
                onSelect = new ItemSelectAction(this.widget, intValue, videoViewData, this.hideDescriptionContainer);
                composerImpl.updateRememberedValue(onSelect);
            }
            TvUiHelpers.videoView(modifier, 0.0f, 0.0f, 0.0f, videoViewData, booleanValue, function1, (NoArgAction) onSelect, composerImpl, 0, 14);
            composerImpl.end(false);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            // Nothing to run, so the composer jumps past this group's stored content.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
