/*
 * Combines four different one-argument callbacks in one class, chosen by the variant byte that
 * each constructor sets. Variants 0 to 2 take a LazyListScope and register one lazy item per list
 * element. Each item gets a key function, a content-type function and composable item content
 * built from the captured values. Variant 3 takes an event and requests focus on one of six
 * captured FocusRequesters. The six state fields are shared by all variants, so their types depend
 * on which constructor ran.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.ui.focus.FocusRequester;
import kotlin.Unit;
import java.util.List;
import androidx.compose.foundation.lazy.LazyListScope;

public final class StateMachineLambda implements OneArgFunction {
    /**
     * Selects the branch in invoke: 0, 1 and 2 match the list constructors, and 3 falls to the
     * default branch.
     */
    public final byte variant;
    /**
     * Each state field is cast in invoke to the type that the constructor for the current variant
     * stored in it.
     */
    public final Object stateE;
    public final Object stateF;
    public final Object stateG;
    public final Object stateB;
    public final Object stateD;
    public final Object stateC;

    // Variant 0: list with an optional leading and an optional trailing item
    public StateMachineLambda(
            NoArgAction searchScreenStateFlow,
            ContentData recentSearches,
            FocusRequester initialFocusItem,
            NoArgAction hasError,
            OneArgFunction onSearchItemClick,
            OneArgFunction onRemoveSearchItem
    ) {
        // stateE is invoked for the loading flags, stateG supplies the channel list, and the other
        // four values are passed on to each item's content.
        this.variant = 0;
        this.stateE = searchScreenStateFlow;
        this.stateG = recentSearches;
        this.stateC = initialFocusItem;
        this.stateF = hasError;
        this.stateB = onSearchItemClick;
        this.stateD = onRemoveSearchItem;
    }

    // Variant 1: LazyListScope — flat item list
    public StateMachineLambda(
            ReadOnlyList imEntityLabels,
            IntValueHolder currentIndex,
            OneArgFunction onSelectChip,
            FocusRequester focusOnEntry,
            FocusRequester focusOnIconItem1Inlined,
            OneArgFunction onClickIconItem1Inlined
    ) {
        // stateE is the list of entries, and the other five values go unchanged into every
        // CardRowItemContent.
        this.variant = 1;
        this.stateE = imEntityLabels;
        this.stateF = currentIndex;
        this.stateB = onSelectChip;
        this.stateC = focusOnEntry;
        this.stateG = focusOnIconItem1Inlined;
        this.stateD = onClickIconItem1Inlined;
    }

    // Variant 2: LazyListScope — flat item list
    public StateMachineLambda(
            ReadOnlyList stateFlow,
            List sourceIconsFlow,
            DpValue dps8,
            OneArgFunction onHideArtist,
            OneArgFunction onUnhideArtist,
            IntValueHolder selectedIconIndex
    ) {
        // stateE is again the list of entries, while stateF, stateG, stateB, stateD and stateC
        // feed each ItemContent2.
        this.variant = 2;
        this.stateE = stateFlow;
        this.stateF = sourceIconsFlow;
        this.stateG = dps8;
        this.stateB = onHideArtist;
        this.stateD = onUnhideArtist;
        this.stateC = selectedIconIndex;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (this.variant) {
            case 0: {
                LazyListScope $this$LazyColumn = (LazyListScope) receiver;
                $this$LazyColumn.getClass();
                // The state supplier is called once for the leading check and again for the
                // trailing check, so the two flags are read from separate calls.
                if (((CategoryUiState) ((NoArgAction) this.stateE).invoke()).loadingBefore) {
                    LazyListScope.h($this$LazyColumn, ListItemSlots.leading);
                }

                // The same channel list goes to the key function, the content-type lookup and the
                // item content, and its size gives the item count, so 5 channels register indices
                // 0 to 4.
                List recentSearches = (List) ((ContentData) this.stateG).channels;
                LambdaDispatcher keyDispatcher = new LambdaDispatcher((byte) 6);
                // All three list variants wrap their item content in a ComposableLambdaImpl with
                // the same fixed key and tracking enabled.
                $this$LazyColumn.items(recentSearches.size(), new IndexedItemKeyFunction(keyDispatcher, recentSearches), new ItemTypeLookup(recentSearches), new ComposableLambdaImpl(-1091073711, true, new ChannelListItemContent(recentSearches, (ContentData) this.stateG, (FocusRequester) this.stateC, (NoArgAction) this.stateF, (OneArgFunction) this.stateB, (OneArgFunction) this.stateD)));
                if (((CategoryUiState) ((NoArgAction) this.stateE).invoke()).loadingAfter) {
                    LazyListScope.h($this$LazyColumn, ListItemSlots.trailing);
                }

                return Unit.INSTANCE;
            }

            case 1: {
                LazyListScope lazyListScope = (LazyListScope) receiver;
                lazyListScope.getClass();
                ReadOnlyList entries = (ReadOnlyList) this.stateE;
                List items = (List) entries;
                KeyFactory keyFactory = new KeyFactory((byte) 10);
                int itemCount = items.size();

                KeyFunction keyFunction = new KeyFunction(keyFactory, items);
                TypeFunction typeFunction = new TypeFunction(items);
                CardRowItemContent itemContent = new CardRowItemContent(items, (IntValueHolder) this.stateF, (OneArgFunction) this.stateB, (FocusRequester) this.stateC, (FocusRequester) this.stateG, (OneArgFunction) this.stateD);
                // The item count comes from the entries list, so an empty list registers no items.
                lazyListScope.items(itemCount, keyFunction, typeFunction, new ComposableLambdaImpl(-1091073711, true, itemContent));
                return Unit.INSTANCE;
            }

            case 2: {
                LazyListScope lazyListScope = (LazyListScope) receiver;
                lazyListScope.getClass();
                ReadOnlyList entries = (ReadOnlyList) this.stateE;
                List items = (List) entries;
                KeyFactory keyFactory = new KeyFactory((byte) 28);
                int count = items.size();
                KeyFunction2 keyFunction = new KeyFunction2(keyFactory, items);
                TypeFunction2 typeFunction = new TypeFunction2(items);
                ItemContent2 itemContent = new ItemContent2(items, (List) this.stateF, (DpValue) this.stateG, (OneArgFunction) this.stateB, (OneArgFunction) this.stateD, (IntValueHolder) this.stateC);
                lazyListScope.items(count, keyFunction, typeFunction, new ComposableLambdaImpl(-1091073711, true, itemContent));
                return Unit.INSTANCE;
            }

            // Unlike the list variants, this branch receives an Event. Each recognised subtype
            // maps to one captured FocusRequester, e.g. EventA focuses stateC and EventBb focuses
            // stateD.
            default: {
                // Variant 3: each event type goes to its own focus target
                Event event = (Event) receiver;
                event.getClass();
                Unit result = Unit.INSTANCE;
                if (event instanceof EventA) {
                    FocusBridges.requestFocus((FocusRequester) this.stateC);
                } else if (event instanceof EventB) {
                    FocusBridges.requestFocus((FocusRequester) this.stateE);
                } else if (event instanceof NamedValue) {
                    FocusBridges.requestFocus((FocusRequester) this.stateF);
                } else if (event instanceof LegalNotice) {
                    FocusBridges.requestFocus((FocusRequester) this.stateG);
                } else if (event instanceof EventE) {
                    FocusBridges.requestFocus((FocusRequester) this.stateB);
                } else if (event instanceof EventBb) {
                    FocusBridges.requestFocus((FocusRequester) this.stateD);
                } else {
                    // An unrecognised event raises the no-branch-matched error through the helper;
                    // the null assignment is reached only if that helper returns.
                    ExceptionThrower.throwNoWhenBranchMatched();
                    result = null;
                }
                return result;
            }
        }
    }

    /**
     * Builds variant 3. Its six parameters are all FocusRequesters, each stored in the field of
     * the same name that the event branches in invoke read.
     */
    public StateMachineLambda(
            FocusRequester stateC,
            FocusRequester stateE,
            FocusRequester stateF,
            FocusRequester stateG,
            FocusRequester stateB,
            FocusRequester stateD
    ) {
        this.variant = 3;
        this.stateC = stateC;
        this.stateE = stateE;
        this.stateF = stateF;
        this.stateG = stateG;
        this.stateB = stateB;
        this.stateD = stateD;
    }
}
