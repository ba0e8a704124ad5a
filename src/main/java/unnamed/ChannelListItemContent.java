/*
 * Renders one row of a lazy channel list for a given index, as a composable lambda that takes a
 * scope, an index, a composer and change flags. It looks up the channel at that index and attaches
 * the shared focus requester only to the row whose index equals the state's initial focus index.
 * It remembers an action built from the selected-channel-id provider and the channel, and passes
 * it to ChannelItem together with the focus and click callbacks. The row's body is skipped when
 * the composer reports no relevant change.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import java.util.List;

import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.foundation.layout.BoxScope;

public final class ChannelListItemContent extends LambdaBase implements FourArgFunction {
    final List items;
    final ContentData channelsState;
    final FocusRequester focusRequester;
    final NoArgAction selectedChannelIdProvider;
    final OneArgFunction onFocus;
    final OneArgFunction onClick;

    public ChannelListItemContent(List items, ContentData channelsState, FocusRequester focusRequester, NoArgAction selectedChannelIdProvider, OneArgFunction onFocus, OneArgFunction onClick) {
        super(4);
        this.items = items;
        this.channelsState = channelsState;
        this.focusRequester = focusRequester;
        this.selectedChannelIdProvider = selectedChannelIdProvider;
        this.onFocus = onFocus;
        this.onClick = onClick;
    }

    @Override
    public final Object apply(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        BoxScope scope = (BoxScope)scopeArg;
        int index = ((Number)indexArg).intValue();
        Composer composer = (Composer)composerArg;
        int dirty = ((Number)changedArg).intValue();
        // Bits 1 and 2 hold the scope's change state. When neither is set yet, the composer is
        // asked: 4 means changed, 2 means the same.
        if ((dirty & 6) == 0) {
            dirty |= ((ComposerImpl)composer).changed(scope) ? 4 : 2;
        }

        // Bits 16 and 32 hold the same state for the index. For example, an index unchanged since
        // the last composition adds 16.
        if ((dirty & 48) == 0) {
            dirty |= ((ComposerImpl)composer).changed(index) ? 32 : 16;
        }

        // The masked value equals 146 only when the scope is marked unchanged (2), the index is
        // marked unchanged (16), bit 128 is set and bit 0 is clear; any other mix, such as a
        // changed scope adding 4, makes the body run.
        if (((ComposerImpl)composer).shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }

            // The index comes from the lazy list, so it must lie within items; get throws for
            // anything outside that range.
            ChannelModel channel = (ChannelModel)this.items.get(index);
            ((ComposerImpl)composer).startReplaceGroup(-1122888545);
            boolean isSelected;
            if (index == this.channelsState.initialFocusIndex) {
                isSelected = true;
            } else {
                isSelected = false;
            }

            FocusRequester requester = this.focusRequester;
            Modifier modifier = FocusRequesterModifierKt.focusRequester(Modifier.Companion, requester);
            // Rows that are not the initial focus index get a plain Modifier, so at most one row
            // on screen carries the focus requester.
            modifier = isSelected ? Modifier.Companion.then(modifier) : Modifier.Companion;
            // The bitwise | makes both changed() calls run every time, so the composer's record of
            // compared values keeps the same order; the action is rebuilt only when the provider
            // or the channel differs.
            boolean invalid = ((ComposerImpl)composer).changed(this.selectedChannelIdProvider) | ((ComposerImpl)composer).changed((Object)channel);
            Object remembered = ((ComposerImpl)composer).rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                final NoArgAction provider = this.selectedChannelIdProvider;
                remembered = new ObfuscatedInvoker(provider, channel, (byte) 3);
                ((ComposerImpl)composer).updateRememberedValue(remembered);
            }

            // Change flags of 0 leave ChannelItem to compare its own arguments.
            ChannelItemComposables.ChannelItem(channel, modifier, (NoArgAction)remembered, this.onFocus, this.onClick, (Composer)composer, 0);
            ((ComposerImpl)composer).endReplaceGroup();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            ((ComposerImpl)composer).skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
