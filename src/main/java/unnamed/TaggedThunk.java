/*
 * Packs about two dozen unrelated UI and SDK callbacks into one Function0 class: a kind byte picks
 * the branch in invoke, and three untyped argument slots hold that branch's captured values. Each
 * branch casts the slots to the types it expects, so a slot's meaning depends entirely on kind.
 * Branches cover Compose scrolling and bring-into-view work, composer state swapping, search and
 * dialog handlers, checkbox and selection toggles, clipboard export of styled text, and
 * shared-preferences lookup with a fallback. Most branches return Unit, and the rest return a
 * Boolean, a rect, a result object or preferences. Kinds above 21 all fall to the default branch.
 */
package unnamed;
import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;
import androidx.compose.foundation.lazy.grid.LazyGridMeasureResult;
import kotlin.ranges.IntRange;
import io.reactivex.disposables.Disposable;
import androidx.compose.material3.SheetState;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.text.Annotation;
import android.text.SpannableString;
import android.util.Base64;
import android.widget.Toast;

import androidx.compose.ui.node.NodeCoordinator;

import java.util.Collection;
import java.util.List;

import ru.ralveto.sdk.GidSdk;
import ru.ralveto.sdk.businesslayer.AbstractRequest;
import ru.ralveto.sdk.businesslayer.GidProvider;
import ru.renritec.communicationpopup.base.domain.models.Action;
import ru.renritec.speechrecognition.tv.internal.SpeechRecognizerViewModel;
import androidx.compose.runtime.State;
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo;
import androidx.compose.runtime.snapshots.SnapshotMutableState;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.gestures.BringIntoViewSpec;
import androidx.media3.common.util.Assertions;
import androidx.compose.ui.graphics.ColorKt;

public final class TaggedThunk implements Function0 {
    /**
     * Selects the branch in invoke. Values 0 through 21 have dedicated cases, and anything else
     * runs the focus-on-action default.
     */
    public final byte kind;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Slot order differs from the parameter order: loadState goes to the third slot and gridState
     * to the first, which is what case 4 reads.
     */
    public TaggedThunk(Function0 loadState, LazyGridState gridState, ContentData content) {
        kind = (byte) 4;
        this.thirdArg = loadState;
        this.firstArg = gridState;
        this.secondArg = content;
    }

    /**
     * Fixes kind to 6. The unused token only distinguishes this overload and is not stored.
     */
    public TaggedThunk(ComposerImpl composer, ComposeValue value, PendingState pendingState, UnusedToken unused) {
        kind = (byte) 6;
        this.firstArg = composer;
        this.secondArg = value;
        this.thirdArg = pendingState;
    }

    /**
     * General constructor. The caller must supply slot types that match the chosen kind, or invoke
     * fails with a ClassCastException.
     */
    public TaggedThunk(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
    }

    @Override
    public final Object invoke() {
        int i;
        Object firstOrNull;
        switch (this.kind) {
            case 0:
                ((AdPlaybackController) this.firstArg).handleAction((Action2) this.secondArg, (Function0) this.thirdArg);
                return Unit.INSTANCE;
            case 1:
                StateWrapper stateWrapper = (StateWrapper) this.firstArg;
                // Only runs when the wrapped disposable is still active. Disposal happens in a
                // launched coroutine, and the MutableState flag is cleared right away rather than
                // when that coroutine finishes.
                Disposable disposable = (Disposable) stateWrapper;
                if (disposable.isActive()) {
                    CoroutineLauncher.launch$default((CoroutineScope) this.secondArg, null, null, new StateDisposer(disposable, null), 3);
                    ((MutableState) this.thirdArg).setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            case 2:
                BringIntoViewRequesterNode bringIntoViewRequesterNode = (BringIntoViewRequesterNode) this.firstArg;
                // A null target rect means there is nothing to bring into view, so the branch
                // returns null instead of a translated rect.
                FloatRect floatRect = BringIntoViewRequesterNode.computeTargetRect(bringIntoViewRequesterNode, (NodeCoordinator) this.secondArg, (LayoutRequest) this.thirdArg);
                if (floatRect == null) {
                    return null;
                }
                BringIntoViewSpec bringIntoViewSpec = bringIntoViewRequesterNode.bringIntoViewSpec;
                long j = bringIntoViewSpec.packedTarget;
                // A zero packed target means the parent has not been placed yet, which is treated
                // as an illegal state.
                if (PackedValue.equalsPacked(j, 0L)) {
                    Preconditions2.failState("Expected BringIntoViewRequester to not be used before parents are placed.");
                }
                // Flipping both packed sign bits negates the computed offset
                return floatRect.translate(bringIntoViewSpec.computeOffset(floatRect, j, 0L) ^ 0x8000000080000000L);
            case 3:
                SearchViewModel5 searchViewModel = (SearchViewModel5) this.firstArg;
                SearchHost searchHost = (SearchHost) this.secondArg;
                FocusRequester focusRequester = (FocusRequester) this.thirdArg;
                // Clears the search, cancels any running speech recognition if a handler exists,
                // and only then moves focus through the requester.
                searchViewModel.clearSearch();
                SpeechRecognizerViewModel handler = searchHost.getHandler();
                if (handler != null) {
                    handler.handleAction(NonRetryableError.CANCELLED);
                }
                FocusRequester.traverseFocusNodes(focusRequester);
                return Unit.INSTANCE;
            case 4:
                // Reads the loading flag fresh from the provider on every call, so the result
                // tracks the current load state.
                boolean isLoading = ((LoadState) ((Function0) this.thirdArg).invoke()).isLoading;
                LazyGridMeasureResult measureResult = ((LazyGridState) this.firstArg).getMeasureResult();
                int size = ((ContentData) this.secondArg).channels.size();
                firstOrNull = CollectionUtils.firstOrNull(measureResult.visibleItems);
                LazyGridItemInfo lazyGridItemInfo = (LazyGridItemInfo) firstOrNull;
                if (lazyGridItemInfo != null) {
                    i = lazyGridItemInfo.index;
                } else {
                    i = 0;
                }
                // True when the first visible item is within the last two channels, the list is
                // non-empty and nothing is loading. With 10 channels, index 8 yields true and
                // index 7 false. With 2 channels and no visible items, 0 >= 0 also yields true.
                return Boolean.valueOf(i >= size + (-2) && size > 0 && !isLoading);
            case 5:
                BringIntoViewSpec scrollSpec = (BringIntoViewSpec) this.firstArg;
                Animatable animatable = (Animatable) this.secondArg;
                ScrollContext scrollContext = (ScrollContext) this.thirdArg;
                TaggedHolder taggedHolder = scrollSpec.requests;
                // Works from the newest request at the tail: each request whose rect is null or
                // already inside the bounds is popped and its continuation resumed. The loop stops
                // at the first request still out of view, leaving it and everything older queued.
                while (((ObjectArrayList2) taggedHolder.value).size != 0) {
                    ObjectArrayList2 requestList = (ObjectArrayList2) taggedHolder.value;
                    int lastIndex = requestList.size;
                    if (lastIndex == 0) {
                        throw new java.util.NoSuchElementException("MutableVector is empty.");
                    }
                    FloatRect requestRect = (FloatRect) ((RequestEntry) requestList.content[lastIndex - 1]).rectProvider.invoke();
                    if (requestRect != null && !BringIntoViewSpec.isWithinBounds(scrollSpec, requestRect, 0L, 0L, 3)) {
                        break;
                    }
                    ObjectArrayList2 objectArrayList = (ObjectArrayList2) taggedHolder.value;
                    ((RequestEntry) objectArrayList.removeAt(objectArrayList.size - 1)).continuation.resumeWith(Unit.INSTANCE);
                }
                // The pending flag is cleared only once the tracked bounds are fully within the
                // viewport. Otherwise it stays set for a later pass.
                if (scrollSpec.pending) {
                    FloatRect boundsRect = (FloatRect) scrollSpec.boundsProvider.invoke();
                    if (boundsRect != null && BringIntoViewSpec.isWithinBounds(scrollSpec, boundsRect, 0L, 0L, 3)) {
                        scrollSpec.pending = false;
                    }
                }
                // The target is recomputed after the queue is trimmed, so it reflects only the
                // requests still waiting.
                animatable.targetValue = scrollSpec.computeScrollDelta(scrollContext, 0L);
                return Unit.INSTANCE;
            case 6:
                ComposerImpl composerImpl = (ComposerImpl) this.firstArg;
                ComposerImpl composerState = composerImpl.composerState;
                // Temporarily installs the captured owner, pending state and a cleared flag, and
                // nulls slots and nodes while applyChanges runs. The nested finally blocks restore
                // each saved value in reverse order even if applyChanges throws.
                ComposeValue previousOwner = composerState.owner;
                try {
                    ComposeValue composeValue = (ComposeValue) this.secondArg;
                    composerState.owner = composeValue;
                    PendingState pendingState = composerImpl.pendingState;
                    int[] savedSlots = composerImpl.slots;
                    NodeSlots savedNodes = composerImpl.nodes;
                    composerImpl.slots = null;
                    composerImpl.nodes = null;
                    try {
                        composerImpl.pendingState = (PendingState) this.thirdArg;
                        boolean savedFlag = composerState.flag;
                        try {
                            composerState.flag = false;
                            composerImpl.applyChanges(null, null);
                        } finally {
                            composerState.flag = savedFlag;
                        }
                    } finally {
                        composerImpl.pendingState = pendingState;
                        composerImpl.slots = savedSlots;
                        composerImpl.nodes = savedNodes;
                    }
                } finally {
                    composerState.owner = previousOwner;
                }
                return Unit.INSTANCE;
            case 7:
                // Delegates to a static SDK helper with the provider, request and suspend
                // callback, and returns whatever it returns.
                return GidProvider.b((GidProvider) this.firstArg, (AbstractRequest) this.secondArg, (SuspendFunction2) this.thirdArg);
            case 8:
                // Delegates to a static SDK entry point with the context, a string and an auth
                // callback, and returns its result.
                return GidSdk.o((Context) this.firstArg, (String) this.secondArg, (AuthCallback) this.thirdArg);
            case 9:
                SelectionListener selectionListener = (SelectionListener) this.firstArg;
                SecondaryButtonView secondaryButtonView = (SecondaryButtonView) this.secondArg;
                ItemSelection selectedValue = (ItemSelection) this.thirdArg;
                // The listener hears the new selection before any view state changes.
                selectionListener.invoke(selectedValue);
                Integer num = (Integer) secondaryButtonView.selectedId;
                if (num != null) {
                    int intValue = num.intValue();
                    int id = selectedValue.getId();
                    // The previously checked row is unchecked only when its id differs, so
                    // reselecting the same item does not flicker it off and on.
                    if (intValue != id) {
                        IconRowLayout previousRow = (IconRowLayout) secondaryButtonView.findViewById(num.intValue());
                        if (previousRow != null) {
                            previousRow.iconView.setChecked(false, true);
                        }
                    }
                }
                // The new id is recorded before its row is checked, so selectedId stays updated
                // even if no view with that id is found.
                secondaryButtonView.selectedId = Integer.valueOf(selectedValue.getId());
                IconRowLayout selectedRow = (IconRowLayout) secondaryButtonView.findViewById(selectedValue.getId());
                if (selectedRow != null) {
                    selectedRow.iconView.setChecked(true, true);
                }
                return Unit.INSTANCE;
            case 10:
                CallbackWrapper callbackWrapper = (CallbackWrapper) this.firstArg;
                KubCheckboxGroupItem kubCheckboxGroupItem = (KubCheckboxGroupItem) this.secondArg;
                SecondaryButtonView buttonView = (SecondaryButtonView) this.thirdArg;
                CheckboxState checkboxState = kubCheckboxGroupItem.state;
                buttonView.getClass();
                // Cycles by ordinal: 0 becomes CHECKED, 1 becomes DEFAULT and 2 becomes CHECKED,
                // and any other ordinal throws. The callback receives a new item that keeps id,
                // enabled flag and content type.
                int ordinal = checkboxState.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            checkboxState = CheckboxState.CHECKED;
                        } else {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                    } else {
                        checkboxState = CheckboxState.DEFAULT;
                    }
                } else {
                    checkboxState = CheckboxState.CHECKED;
                }
                callbackWrapper.invoke(new KubCheckboxGroupItem(kubCheckboxGroupItem.id, checkboxState, kubCheckboxGroupItem.isEnabled, kubCheckboxGroupItem.contentType));
                return Unit.INSTANCE;
            case 11:
                StateSource stateSource = (StateSource) this.firstArg;
                LazyGridState lazyGridState = (LazyGridState) this.secondArg;
                BoxScopeLike boxScopeLike = (BoxScopeLike) this.thirdArg;
                // Takes a single snapshot of the items, so the layout items and the range-backed
                // provider both see the same value.
                ItemsSnapshot itemsSnapshot = (ItemsSnapshot) stateSource.getValue();
                return new LazyLayoutItems(lazyGridState, itemsSnapshot, boxScopeLike, new androidx.compose.foundation.lazy.layout.e((IntRange) lazyGridState.layoutInfo.itemRange.getValue(), itemsSnapshot));
            case 12:
                SheetState sheetState = (SheetState) this.firstArg;
                // The hide coroutine starts only if the sheet state allows a change to Expanded.
                // Either way the branch returns true.
                if (((Boolean) sheetState.anchoredState.confirmValueChange.invoke(SheetValue.Expanded)).booleanValue()) {
                    CoroutineLauncher.launch$default((CoroutineScope) this.secondArg, null, null, new SheetHideCoroutine((SheetState) this.thirdArg, null), 3);
                }
                return Boolean.TRUE;
            case 13:
                ItemSource threshold = (ItemSource) this.firstArg;
                // If an anchor item is given, scrolls by its distance from the threshold so the
                // anchor lands at the threshold position.
                if (threshold != null) {
                    EventScope eventScope = (EventScope) this.secondArg;
                    eventScope.scrollBy(eventScope.positionOf(threshold) - eventScope.threshold);
                }
                List collectRange = ComposeUtils3.collectRange((EventScope) this.secondArg, null, ((EventScope) this.secondArg).threshold, null);
                firstOrNull = CollectionUtils.firstOrNull(collectRange);
                IndexedItem indexedItem = (IndexedItem) firstOrNull;
                // The key of the first item collected up to the threshold seeds the next page
                // load. With no collected items the key is null.
                Integer firstKey = indexedItem != null ? indexedItem.key : null;
                PagedItemSource pagedSource = (PagedItemSource) this.thirdArg;
                List list = pagedSource.loadItems(firstKey);
                // When a key exists and the page is non-empty, the first loaded item is replaced
                // by one that pairs the last loaded item's index with the seed key. The rest of
                // the page is kept.
                if (firstKey != null && !list.isEmpty()) {
                    IndexedItem lastItem = (IndexedItem) CollectionUtils.lastOrNull(list);
                    list = CollectionUtils.plus((Collection) DelayHelper2.singletonList(new IndexedItem(lastItem.index, null, firstKey)), (Iterable) CollectionUtils.drop((Iterable) list, 1));
                }
                // The returned result is the collected items followed by the page, together with
                // the source's has-more flag.
                return new PagedResult(CollectionUtils.plus((Collection) collectRange, (Iterable) list), pagedSource.hasMore());
            case 14:
                FormattedText formattedText = (FormattedText) this.firstArg;
                ClipboardProvider clipboardProvider = (ClipboardProvider) this.secondArg;
                Context context = (Context) this.thirdArg;
                // A null text does nothing, and no toast is shown.
                if (formattedText != null) {
                    List spans = formattedText.spans;
                    ClipboardHolder clipboardHolder = (ClipboardHolder) clipboardProvider;
                    ClipboardManager manager = clipboardHolder.getManager();
                    List emptyList = CollectionsKt.emptyList();
                    if (spans == null) {
                        spans = emptyList;
                    }
                    CharSequence charSequence = formattedText.text;
                    // Text without spans is copied as a plain CharSequence. Otherwise each span's
                    // style is serialized into an annotation so the styling can travel with the
                    // clip.
                    if (!spans.isEmpty()) {
                        SpannableString spannableBuilder = new SpannableString(charSequence);
                        TaggedHolder parcelHolder = new TaggedHolder((byte) 23, false);
                        parcelHolder.value = Parcel.obtain();
                        if (spans == null) {
                            spans = emptyList;
                        }
                        int spanCount = spans.size();
                        for (int spanIndex = 0; spanIndex < spanCount; spanIndex++) {
                            SpanEntry spanEntry = (SpanEntry) spans.get(spanIndex);
                            SpanStyleSpec spanStyleSpec = (SpanStyleSpec) spanEntry.item;
                            int start = spanEntry.start;
                            int end = spanEntry.end;
                            Parcel oldParcel = (Parcel) parcelHolder.value;
                            // Each span gets a freshly obtained parcel, so an annotation holds
                            // only that span's own fields.
                            oldParcel.recycle();
                            parcelHolder.value = Parcel.obtain();
                            AnimationSource animationSource = spanStyleSpec.style;
                            long fontSize = spanStyleSpec.fontSize;
                            long letterSpacing = spanStyleSpec.letterSpacing;
                            long color = spanStyleSpec.color;
                            // Each style attribute is written only when it is set, as a tag byte
                            // followed by its payload. Tags 1 to 12 cover, in order, the style
                            // duration value, font size, weight, style, synthesis, family, letter
                            // spacing, alpha, offset, color, text alignment and shadow.
                            if (!ColorUtils.equalsImpl(animationSource.getDuration(), ColorConstants.Unspecified)) {
                                parcelHolder.writeByte2((byte) 1);
                                parcelHolder.writeLongBits(spanStyleSpec.style.getDuration());
                            }
                            if (!TextUnits.equalsImpl(fontSize, TextUnits.Unspecified)) {
                                parcelHolder.writeByte2((byte) 2);
                                parcelHolder.writeTaggedFloat(fontSize);
                            }
                            FontWeight fontWeight = spanStyleSpec.fontWeight;
                            if (fontWeight != null) {
                                parcelHolder.writeByte2((byte) 3);
                                ((Parcel) parcelHolder.value).writeInt(fontWeight.getWeight());
                            }
                            FontStyleSpec fontStyleSpec = spanStyleSpec.fontStyle;
                            if (fontStyleSpec != null) {
                                int fontStyleValue = fontStyleSpec.value;
                                parcelHolder.writeByte2((byte) 4);
                                // Only value 1 writes byte 1, and every other style value writes
                                // 0.
                                parcelHolder.writeByte2((fontStyleValue == 0 || fontStyleValue != 1) ? (byte) 0 : (byte) 1);
                            }
                            FontSynthesisSpec fontSynthesisSpec = spanStyleSpec.fontSynthesis;
                            if (fontSynthesisSpec != null) {
                                int synthesisValue = fontSynthesisSpec.value;
                                parcelHolder.writeByte2((byte) 5);
                                // Maps 0 to 0, 65535 to 1, 1 to 2 and 2 to 3. Any other synthesis
                                // value also writes 0.
                                if (synthesisValue == 0) {
                                    i = 0;
                                } else if (synthesisValue == 65535) {
                                    i = 1;
                                } else if (synthesisValue == 1) {
                                    i = 2;
                                } else if (synthesisValue == 2) {
                                    i = 3;
                                } else {
                                    i = 0;
                                }
                                parcelHolder.writeByte2((byte) i);
                            }
                            String fontFamily = spanStyleSpec.fontFamily;
                            if (fontFamily != null) {
                                parcelHolder.writeByte2((byte) 6);
                                ((Parcel) parcelHolder.value).writeString(fontFamily);
                            }
                            if (!TextUnits.equalsImpl(letterSpacing, TextUnits.Unspecified)) {
                                parcelHolder.writeByte2((byte) 7);
                                parcelHolder.writeTaggedFloat(letterSpacing);
                            }
                            AlphaSpec alphaSpec = spanStyleSpec.alpha;
                            if (alphaSpec != null) {
                                float alphaValue = alphaSpec.value;
                                parcelHolder.writeByte2((byte) 8);
                                parcelHolder.writeFloat2(alphaValue);
                            }
                            OffsetSpec offsetSpec = spanStyleSpec.offset;
                            if (offsetSpec != null) {
                                float offsetX = offsetSpec.x;
                                float offsetY = offsetSpec.y;
                                parcelHolder.writeByte2((byte) 9);
                                parcelHolder.writeFloat2(offsetX);
                                parcelHolder.writeFloat2(offsetY);
                            }
                            if (!ColorUtils.equalsImpl(color, ColorKt.UnspecifiedColor)) {
                                parcelHolder.writeByte2((byte) 10);
                                parcelHolder.writeLongBits(color);
                            }
                            TextAlignSpec textAlignSpec = spanStyleSpec.textAlign;
                            if (textAlignSpec != null) {
                                int alignValue = textAlignSpec.value;
                                parcelHolder.writeByte2((byte) 11);
                                ((Parcel) parcelHolder.value).writeInt(alignValue);
                            }
                            TextShadow textShadow = spanStyleSpec.textShadow;
                            if (textShadow != null) {
                                long shadowColor = textShadow.color;
                                long shadowOffset = textShadow.offset;
                                float shadowBlur = textShadow.blurRadius;
                                parcelHolder.writeByte2((byte) 12);
                                parcelHolder.writeLongBits(shadowColor);
                                // The packed shadow offset is split into two floats, x from the
                                // high 32 bits and y from the low 32 bits.
                                parcelHolder.writeFloat2(Float.intBitsToFloat((int) (shadowOffset >> 32)));
                                parcelHolder.writeFloat2(Float.intBitsToFloat((int) (shadowOffset & 4294967295L)));
                                parcelHolder.writeFloat2(shadowBlur);
                            }
                            Parcel parcel = (Parcel) parcelHolder.value;
                            // Base64 flag 0 is the default encoding, which inserts line breaks in
                            // long output.
                            String base64 = Base64.encodeToString(parcel.marshall(), 0);
                            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the annotation does
                            // not grow when text is inserted at its edges.
                            spannableBuilder.setSpan(new Annotation("androidx.compose.text.SpanStyle", base64), start, end, 33);
                        }
                        charSequence = spannableBuilder;
                    }
                    manager.setPrimaryClip(ClipData.newPlainText("plain text", charSequence));
                    // Duration flag 1 is Toast.LENGTH_LONG.
                    Toast.makeText(context, "Скопировано в буффер", 1).show();
                }
                return Unit.INSTANCE;
            case 15:
                Function1 onSearchChange = (Function1) this.firstArg;
                MutableState searchTerm = (MutableState) this.secondArg;
                MutableState isSearchVisible = (MutableState) this.thirdArg;
                SnapshotMutableState searchTermState = (SnapshotMutableState) searchTerm;
                String term = (String) searchTermState.getValue();
                // Acts in two steps: a non-empty term is cleared and the change reported with an
                // empty string, and only a second call with an empty term hides the search.
                if (term.length() == 0) {
                    Boolean bool = Boolean.FALSE;
                    ((SnapshotMutableState) isSearchVisible).setValue(bool);
                } else {
                    searchTermState.setValue("");
                    onSearchChange.invoke("");
                }
                return Unit.INSTANCE;
            case 16:
                State valueProvider = (State) this.firstArg;
                SuspendFunction2 onSubmit = (SuspendFunction2) this.secondArg;
                Function0 onDismiss = (Function0) this.thirdArg;
                String value = (String) valueProvider.getValue();
                // Submits the current value first, then dismisses.
                onSubmit.invoke(value, value);
                onDismiss.invoke();
                return Unit.INSTANCE;
            case 17:
                Function1 onValueSelected = (Function1) this.firstArg;
                State currentValue = (State) this.secondArg;
                Function0 onClose = (Function0) this.thirdArg;
                // Passes the state's current value to the selection callback and then closes.
                onValueSelected.invoke(currentValue.getValue());
                onClose.invoke();
                return Unit.INSTANCE;
            case 18:
                Function1 onTextChanged = (Function1) this.firstArg;
                String text = (String) this.secondArg;
                MutableState state = (MutableState) this.thirdArg;
                // Notifies the callback before updating the state, so the callback still sees the
                // old state value.
                onTextChanged.invoke(text);
                state.setValue(text);
                return Unit.INSTANCE;
            case 19:
                ExpandableHost expandableHost = (ExpandableHost) this.firstArg;
                MutableState onExpandedChange = (MutableState) this.secondArg;
                MutableState onVisibleChange = (MutableState) this.thirdArg;
                ((Function1) onExpandedChange.getValue()).invoke(Boolean.TRUE);
                ((ExpandableHostImpl) expandableHost).expand(6, true);
                ((Function1) onVisibleChange.getValue()).invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 20:
                Context prefsContext = (Context) this.firstArg;
                String prefsName = (String) this.secondArg;
                OpalUuaJsCallback opalUuaJsCallback = (OpalUuaJsCallback) this.thirdArg;
                Object sharedPreferences;
                try {
                    // Mode 0 is Context.MODE_PRIVATE. Any throwable from the lookup is captured as
                    // a failure instead of propagating.
                    sharedPreferences = prefsContext.getSharedPreferences(prefsName, 0);
                } catch (Throwable th) {
                    sharedPreferences = ResultKt.createFailure(th);
                }
                Throwable failure = Result.exceptionOrNull(sharedPreferences);
                // On failure, the error goes to the callback and a shared fallback preferences
                // object is returned in place of the real one.
                if (failure != null) {
                    opalUuaJsCallback.invoke(failure);
                    sharedPreferences = SharedPrefsFallback.INSTANCE;
                }
                return (SharedPreferences) sharedPreferences;
            case 21:
                List failedAppInfos = (List) this.firstArg;
                TestType testType = (TestType) this.secondArg;
                Function0 onAllRemoved = (Function0) this.thirdArg;
                // Removes only the first matching entry. The callback fires every time the list is
                // empty after the removal, including when nothing was removed.
                failedAppInfos.remove(testType);
                if (failedAppInfos.isEmpty()) {
                    onAllRemoved.invoke();
                }
                return Unit.INSTANCE;
            default:
                Function1 onAction = (Function1) this.firstArg;
                Action action = (Action) this.secondArg;
                FocusRequester actionFocusRequester = (FocusRequester) this.thirdArg;
                // Focus moves only when the action handler returns true.
                if (((Boolean) onAction.invoke(action)).booleanValue()) {
                    FocusRequester.traverseFocusNodes(actionFocusRequester);
                }
                return Unit.INSTANCE;
        }
    }
}
