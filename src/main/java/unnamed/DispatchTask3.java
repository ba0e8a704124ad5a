/*
 * Runs one of several small deferred actions, chosen by the `kind` tag, over the two captured
 * operands `first` and `second`. Each `case` of `invoke` casts the operands to the types it
 * expects, so the tag and the operand types must match or a `ClassCastException` is thrown. The
 * branches cover navigation back-stack trimming, back handling, analytics logging, link and intent
 * launching, focus handling, a countdown trigger and selection-handle positioning. Branches run
 * only for side effects return `Unit.INSTANCE`; the rest return the computed value. The
 * constructors only fill the three fields, and nothing changes them afterwards.
 */
package unnamed;

import ru.renritec.app.model.feeditems.FeedItem;
import kotlin.Unit;
import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.textclassifier.TextClassification;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import com.misavel.prevention.mobile.kit.domain.event.callinfo.CallInfoCollector;
import ru.renritec.app.ui.fragment.playlist.TvPlaylistFragment;
import ru.renritec.communicationpopup.base.domain.models.Element;
import ru.renritec.communicationpopup.base.domain.models.UserCommunication;
import ru.renritec.dranevik.impl.tv.RuPassFragmentFullscreen;
import ru.renritec.showcase.data.model.feed.RtFeedSource;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.android.TextLayout;
import androidx.media3.common.Timeline;
import kotlin.NoWhenBranchMatchedException;

public final class DispatchTask3 implements NoArgAction {
    /**
     * Branch selector: 0–26 map to explicit cases, and any other value falls to the `default`
     * branch, which starts call-info listening.
     */
    public final byte kind;
    public final Object first;
    public final Object second;

    /**
     * Fixes the tag to 24, the link-click branch; the `placeholder` argument is not stored.
     */
    public DispatchTask3(Placeholder placeholder, LinkHolder linkHolder, LinkOpener linkOpener) {
        this.kind = (byte) 24;
        this.first = linkHolder;
        this.second = linkOpener;
    }

    @Override // unnamed.NoArgAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Trims the back-stack list to the entries before the first one equal to
                // `backStackEntry`, e.g. [A, B, C] with B gives [A]; if no entry matches, a full
                // copy is stored.
                ListHolder listHolder = (ListHolder) this.first;
                androidx.navigation.NavBackStackEntry backStackEntry = (androidx.navigation.NavBackStackEntry) this.second;
                // Fails with a `NullPointerException` on a null entry before the lock is taken.
                backStackEntry.getClass();
                // The read, the copy and the `setValue` happen under `listHolder.lock`, so another
                // holder of that lock cannot change the list between the read and the write.
                synchronized (listHolder.lock) {
                    kotlinx.coroutines.flow.MutableStateFlow mutableState = listHolder.stateFlow;
                    Iterable iterable = (Iterable) mutableState.getValue();
                    ArrayList arrayList = new ArrayList();
                    for (Object obj : iterable) {
                        if (Objects2.isEqual((androidx.navigation.NavBackStackEntry) obj, backStackEntry)) {
                            break;
                        }
                        arrayList.add(obj);
                    }
                    mutableState.setValue(arrayList);
                }
                return Unit.INSTANCE;
            case 1:
                Tracker tracker = (Tracker) this.first;
                NoArgAction noArgAction = (NoArgAction) this.second;
                // The tracker is flushed before the follow-up action runs, never after.
                Tracker.flush(tracker);
                noArgAction.invoke();
                return Unit.INSTANCE;
            case 2:
                State valueProvider5 = (State) this.first;
                ReadOnlyList readOnlyList = (ReadOnlyList) this.second;
                RegexMatcher matcher = RegexUtils.matcher;
                // The state's current string is read for both of the first two arguments, and the
                // list is passed as a `Collection`.
                return RegexUtils.join((String) valueProvider5.getValue(), (String) valueProvider5.getValue(), (Collection) readOnlyList);
            case 3:
                // Delegates to the module function with the scope and casts its result to
                // `String`, so a non-string result fails here.
                return (String) ((DependencyModules) this.first).invoke((Scope) this.second);
            case 4:
                // Packs the route and the start destination, in that order, as positional
                // parameters.
                return new ParametersHolder(ArrayUtils.asList(new Object[]{(Route) this.first, (ru.renritec.dranevik.api.StartDestination) this.second}), null);
            case 5:
                DayLabel dayLabel = DayLabel.TODAY;
                KeyState keyState = (KeyState) this.first;
                ReadOnlyList readOnlyList2 = (ReadOnlyList) this.second;
                // Derives a day index from the visible items. An empty visible set gives TODAY.
                // Otherwise each visible index is looked up in the list, and out-of-range indices
                // or entries without a day are skipped. YESTERDAY wins over TODAY, which wins over
                // TOMORROW, e.g. visible days [TODAY, TOMORROW] give TODAY. If no visible item
                // yields a day, the result is TOMORROW.
                List<VisibleItemInfo> keys = keyState.getState().keys;
                if (keys.isEmpty()) {
                    return dayLabel.index();
                }
                ArrayList arrayList2 = new ArrayList();
                for (VisibleItemInfo visibleItemInfo : keys) {
                    ProgramEntry entry = (ProgramEntry) CollectionUtils.getOrNull(visibleItemInfo.index, (List) readOnlyList2);
                    DayLabel day = entry != null ? entry.day : null;
                    if (day != null) {
                        arrayList2.add(day);
                    }
                }
                DayLabel dayLabel2 = DayLabel.YESTERDAY;
                return arrayList2.contains(dayLabel2) ? dayLabel2.index() : arrayList2.contains(dayLabel) ? dayLabel.index() : DayLabel.TOMORROW.index();
            case 6:
                ProgramEntry programEntry = (ProgramEntry) this.first;
                NoArgAction noArgAction2 = (NoArgAction) this.second;
                // A disabled entry swallows the action.
                if (programEntry.enabled) {
                    noArgAction2.invoke();
                }
                return Unit.INSTANCE;
            case 7:
                return (String) ((ConfigInitializer) this.first).invoke((Scope) this.second);
            case 8:
                // Searches from offset 0; Kotlin's `Regex.find` yields null when nothing matches.
                return ((kotlin.text.Regex) this.first).find((CharSequence) this.second, 0);
            case 9:
                EventDispatcher eventDispatcher = (EventDispatcher) this.first;
                PluginPlayerLink pluginPlayerLink = (PluginPlayerLink) this.second;
                return new EventSubscription(eventDispatcher, pluginPlayerLink.settings);
            case 10:
                RuPassFragmentFullscreen ruPassFragmentFullscreen = (RuPassFragmentFullscreen) this.first;
                ActivityNavigationHolder activityNavigationHolder = (ActivityNavigationHolder) this.second;
                // Back handling. A null bundle or an absent `is_from_buy_subscription` flag counts
                // as false, because `getBoolean` defaults to false. With the flag set and at least
                // one fragment back-stack entry, the branch pops the stack and returns. `i` stays
                // 0 when the activity or its manager is missing, so control falls through.
                BaseBundle baseBundle = ruPassFragmentFullscreen.arguments;
                int i = 0;
                if (Objects2.isEqual(baseBundle != null ? Boolean.valueOf(baseBundle.getBoolean("is_from_buy_subscription")) : null, Boolean.TRUE)) {
                    androidx.fragment.app.FragmentActivity activity = ruPassFragmentFullscreen.getActivity();
                    if (activity != null) {
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        if (supportFragmentManager != null) {
                            i = supportFragmentManager.getBackStackEntryCount();
                        }
                    }
                    if (i > 0) {
                        androidx.fragment.app.FragmentActivity activity2 = ruPassFragmentFullscreen.getActivity();
                        if (activity2 != null) {
                            FragmentManager supportFragmentManager2 = activity2.getSupportFragmentManager();
                            if (supportFragmentManager2 != null) {
                                supportFragmentManager2.popBackStack();
                            }
                        }
                        return Unit.INSTANCE;
                    }
                }
                // The router is told something only when navigation cannot go back. The start
                // destination's ordinal picks the action: 0 gives `HomeAction`, 13 or 14 give
                // `AlternateExitAction`, 4 to 9 give `ExitAction`, and anything else gives
                // `DefaultAction`.
                if (!activityNavigationHolder.canNavigateBack()) {
                    int ordinal = ruPassFragmentFullscreen.getStartDestination().ordinal();
                    RouterAction routerAction;
                    if (ordinal != 0) {
                        if (ordinal != 13 && ordinal != 14) {
                            switch (ordinal) {
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                    routerAction = ExitAction.INSTANCE;
                                    break;
                                default:
                                    routerAction = DefaultAction.INSTANCE;
                                    break;
                            }
                        } else {
                            routerAction = AlternateExitAction.INSTANCE;
                        }
                    } else {
                        routerAction = HomeAction.INSTANCE;
                    }
                    ((Callback3) ruPassFragmentFullscreen.routerHolder.getValue()).handle(routerAction);
                }
                return Unit.INSTANCE;
            case 11:
                PlaybackPositionViewModel playbackPositionViewModel = (PlaybackPositionViewModel) this.first;
                PlayerControlsViewModel playerControlsViewModel = (PlayerControlsViewModel) this.second;
                // The scrub is committed only once it has reached `CompletedState`; auto-hide
                // restarts in every case.
                if (playbackPositionViewModel.scrubState.getValue() instanceof CompletedState) {
                    playbackPositionViewModel.commitScrub();
                }
                playerControlsViewModel.restartAutoHide();
                return Unit.INSTANCE;
            case 12:
                ItemCache itemCache = (ItemCache) this.first;
                PendingRequest pendingRequest = (PendingRequest) this.second;
                // Adds a value only when none is cached under the scope id, so `createValue` is
                // not called again for an existing entry.
                HashMap hashMap = itemCache.cache;
                Scope scope3 = (Scope) pendingRequest.key;
                if (hashMap.get(scope3 != null ? scope3.getId() : null) == null) {
                    hashMap.put(scope3.getId(), itemCache.createValue(pendingRequest));
                }
                return Unit.INSTANCE;
            case 13:
                ((OneArgFunction) this.first).invoke(((Source) this.second).value);
                return Unit.INSTANCE;
            case 14:
                CommunicationPopupComponent communicationPopupComponent = (CommunicationPopupComponent) this.first;
                FeedItem feedItem = communicationPopupComponent.item;
                // Selects and reloads the communication first, then reads the presenter's
                // resulting state for the analytics event.
                UserCommunication communication = ((CommunicationFeedItem) this.second).getCommunication();
                ((CommunicationBannerStore) communicationPopupComponent.getPresenter()).selectCommunication(communication);
                ((CommunicationBannerStore) communicationPopupComponent.getPresenter()).reload();
                List list = NoItems.INSTANCE;
                Element element = ((CommunicationBannerStore) communicationPopupComponent.getPresenter()).bannerElement;
                UserCommunication current = ((CommunicationBannerStore) communicationPopupComponent.getPresenter()).currentCommunication;
                EventLogger2 eventLogger2 = (EventLogger2) communicationPopupComponent.analyticsSender.getValue();
                // Missing lists default to `NoItems`. The other fields go through
                // `String.valueOf`, so a null `current` or `element` gives the text "null".
                List tags = current != null ? current.getTags() : null;
                if (tags == null) {
                    tags = list;
                }
                String priority = String.valueOf(current != null ? Integer.valueOf(current.getPriority()) : null);
                String footer = String.valueOf(current != null ? current.getFooter() : null);
                List hiddenScreens = current != null ? current.getHiddenScreens() : null;
                if (hiddenScreens == null) {
                    hiddenScreens = list;
                }
                String communicationId = String.valueOf(current != null ? Integer.valueOf(current.communicationId) : null);
                String elementId = String.valueOf(element != null ? Integer.valueOf(element.getElementId()) : null);
                // Position and screen name come only from a `CommunicationFeedItem`; any other
                // item logs empty strings for both.
                CommunicationFeedItem communicationFeedItem = feedItem instanceof CommunicationFeedItem ? (CommunicationFeedItem) feedItem : null;
                String position = communicationFeedItem != null ? String.valueOf(communicationFeedItem.getPositionInSourceList()) : null;
                String screenName = communicationFeedItem != null ? communicationFeedItem.getScreenName() : null;
                EventLogger2.log(eventLogger2, tags, Category.NA, priority, footer, hiddenScreens, communicationId, elementId, position == null ? "" : position, screenName == null ? "" : screenName, 256);
                return Unit.INSTANCE;
            case 15:
                CommunicationPopupComponent communicationPopupComponent2 = (CommunicationPopupComponent) this.first;
                ViewTarget viewTarget = (ViewTarget) this.second;
                // Order: analytics, then clearing the selection, then launching the close
                // coroutine, then clicking the target view.
                communicationPopupComponent2.sendAnalytics("zakryt", "", "");
                ((CommunicationBannerStore) communicationPopupComponent2.getPresenter()).clearSelection();
                CoroutineLauncher.launch(communicationPopupComponent2.scope, null, null, new CloseSuspendLambda(communicationPopupComponent2, null), 3);
                viewTarget.view.performClick();
                return Unit.INSTANCE;
            case 16:
                SinglePageInlineSourceLoader singlePageInlineSourceLoader = (SinglePageInlineSourceLoader) this.first;
                OneArgFunction oneArgFunction = (OneArgFunction) this.second;
                // `currentItem` is rebuilt only when a context exists, with a missing related
                // product counted as 0. Otherwise the callback receives the previous `currentItem`
                // again.
                ResourceItem resourceItem = singlePageInlineSourceLoader.currentContext();
                if (resourceItem != null) {
                    List list2 = singlePageInlineSourceLoader.items;
                    RtFeedSource rtFeedSource = singlePageInlineSourceLoader.source;
                    Integer relatedProduct = rtFeedSource.getRelatedProduct();
                    singlePageInlineSourceLoader.currentItem = new ItemState(list2, rtFeedSource, resourceItem, relatedProduct != null ? relatedProduct.intValue() : 0);
                }
                oneArgFunction.invoke(DelayHelper2.singletonList(singlePageInlineSourceLoader.currentItem));
                return Unit.INSTANCE;
            case 17:
                GalleryItemState galleryItemState = (GalleryItemState) this.first;
                Update update = (Update) this.second;
                // Equal states do nothing. A changed state is passed to every callback, and then
                // the composition scope, if any, is rerun.
                if (!Objects2.isEqual(galleryItemState, update.state)) {
                    CollectionUtils.forEach(update.callback, new TaggedInvoker2(galleryItemState, (byte) 19));
                    ScopeUpdateScope scopeUpdate = update.scope;
                    if (scopeUpdate != null) {
                        scopeUpdate.run();
                    }
                }
                return Unit.INSTANCE;
            case 18:
                SuspendFunction2 suspendFunction2 = (SuspendFunction2) this.first;
                NoArgAction noArgAction3 = (NoArgAction) this.second;
                // Requests the audio-recording permission through the suspend function, with the
                // action wrapped as the result callback.
                suspendFunction2.invoke("android.permission.RECORD_AUDIO", new PermissionCallback(noArgAction3, (byte) 19));
                return Unit.INSTANCE;
            case 19:
                // True only when the string equals the widget's filter.
                return Objects2.isEqual((String) this.first, ((WidgetFilter) this.second).getFilter());
            case 20:
                ((OneArgFunction) this.first).invoke((SwitchableText) this.second);
                return Unit.INSTANCE;
            case 21:
                Context context = (Context) this.first;
                TextClassification textClassification = (TextClassification) this.second;
                String classifiedText = textClassification.getText();
                // The request code is the classified text's hash, or 0 without text, so the same
                // text always maps to the same code.
                PendingIntent activity3 = PendingIntent.getActivity(context, classifiedText != null ? classifiedText.hashCode() : 0, textClassification.getIntent(), 201326592);
                // On API 34 and above, the intent is sent with basic activity options and a
                // cancellation is ignored. Below that, a cancellation is rethrown unchecked.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        activity3.send(OptionsCompat.wrap(ActivityOptions.makeBasic()).toBundle());
                    } catch (PendingIntent.CanceledException e) {
                        String.valueOf(activity3);
                        e.toString();
                    }
                } else {
                    try {
                        activity3.send();
                    } catch (PendingIntent.CanceledException e) {
                        throw sneakyThrow(e);
                    }
                }
                return Unit.INSTANCE;
            case 22:
                TaskScope taskScope = (TaskScope) this.first;
                OneArgFunction oneArgFunction2 = (OneArgFunction) this.second;
                // `UNDISPATCHED` starts the coroutine on the calling thread, running it there
                // until its first suspension.
                CoroutineLauncher.launch(taskScope, null, StartMode.UNDISPATCHED, new ClickSuspendLambda(oneArgFunction2, null), 1);
                return Unit.INSTANCE;
            case 23:
                Timeline timeline = (Timeline) this.first;
                long j = ((Millis) ((State) this.second).getValue()).value;
                // Computes a packed x/y point for the selection handle. The default return value
                // holds in each of these cases: no offset, empty text, no anchor, or no layout or
                // text in the holder.
                PackedOffset offset = timeline.getOffset();
                // both 32-bit halves hold the bits of a NaN float
                long j2 = 9205357640488583168L;
                if (offset != null) {
                    long j3 = offset.packedValue;
                    FormattedText text = timeline.getText();
                    if (text != null && text.text.length() != 0) {
                        SelectionAnchor selectionAnchor = (SelectionAnchor) ((MutableState) timeline.anchorState).getValue();
                        int anchorCase;
                        if (selectionAnchor == null) {
                            anchorCase = -1;
                        } else {
                            anchorCase = TimelineAnchorMappings.$SwitchMap$unnamed$SelectionAnchor[selectionAnchor.ordinal()];
                        }
                        // Mapped anchor cases 1 and 2 take the high 32 bits of the selection range
                        // and case 3 the low 32 bits; any other mapped value throws.
                        if (anchorCase != -1) {
                            long selectedOffset;
                            if (anchorCase != 1 && anchorCase != 2) {
                                if (anchorCase != 3) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                long range = timeline.getSelection().range;
                                int initMarker = Bits.initMarker;
                                selectedOffset = range & 0xffffffffL;
                            } else {
                                long range = timeline.getSelection().range;
                                int initMarker = Bits.initMarker;
                                selectedOffset = range >> 32;
                            }
                            int offsetIndex = (int) selectedOffset;
                            TextLayoutHolder textLayoutHolder = timeline.layoutHolder;
                            if (textLayoutHolder != null) {
                                TextLayout layout = textLayoutHolder.getLayout();
                                if (layout != null) {
                                    TextLayoutHolder textLayoutHolder2 = timeline.layoutHolder;
                                    if (textLayoutHolder2 != null) {
                                        FormattedText text2 = textLayoutHolder2.state.text;
                                        if (text2 != null) {
                                            // The offset is mapped through the transform and then
                                            // clamped to [0, text length], e.g. 15 in a
                                            // 10-character text becomes 10.
                                            int clamp = Objects2.clamp(timeline.transform.transformOffset(offsetIndex), 0, text2.text.length());
                                            // The high 32 bits of the packed layout position hold
                                            // the x coordinate as float bits.
                                            float intBitsToFloat = Float.intBitsToFloat((int) (layout.toPosition(j3) >> 32));
                                            TextHolder textHolder = layout.holder;
                                            LineMetrics lineMetrics = textHolder.lines;
                                            int lineForOffset = lineMetrics.lineForOffset(clamp);
                                            float lineStart = textHolder.lineStart(lineForOffset);
                                            float lineEnd = textHolder.lineEnd(lineForOffset);
                                            // x is kept inside the line's horizontal extent; `min`
                                            // and `max` accept the line's start and end in either
                                            // order.
                                            float clampFloat = Objects2.clampFloat(intBitsToFloat, Math.min(lineStart, lineEnd), Math.max(lineStart, lineEnd));
                                            // A zero size always accepts the point. Otherwise the
                                            // point is used only if clamping moved x by at most
                                            // half the width, where the width is the integer in
                                            // the size's high bits, halved with integer division
                                            // (41 gives 20).
                                            if (Millis.isEqual(j, 0L) || !(Math.abs(intBitsToFloat - clampFloat) > ((int) (j >> 32)) / 2)) {
                                                float top = lineMetrics.top(lineForOffset);
                                                // The vertical centre of the line, e.g. top 10 and
                                                // bottom 30 give 20.
                                                float center = (lineMetrics.bottom(lineForOffset) - top) / 2.0f + top;
                                                // The clamped x goes in the high half and the centre
                                                // y in the low half. The mask stops a negative int's
                                                // sign bits from overwriting x.
                                                j2 = ((long) Float.floatToRawIntBits(clampFloat) << 32) | (Float.floatToRawIntBits(center) & 4294967295L);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return new PackedOffset(j2);
            case 24:
                LinkHolder linkHolder = (LinkHolder) this.first;
                LinkOpener linkOpener = (LinkOpener) this.second;
                // URL links need an `ActivityLinkOpener`. A missing handling activity is wrapped
                // as an `IllegalArgumentException` and caught by the outer `catch`, so the click
                // ends without effect. Clickable annotations call their listener if one is set,
                // and any other link kind is ignored.
                LinkAction linkAction = linkHolder.link;
                if (linkAction instanceof UrlLink) {
                    try {
                        String url = ((UrlLink) linkAction).url;
                        ActivityLinkOpener activityLinkOpener = (ActivityLinkOpener) linkOpener;
                        try {
                            activityLinkOpener.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            throw new IllegalArgumentException(TextJoin.withSuffix('.', "Can't open ", url), e);
                        }
                    } catch (IllegalArgumentException unused) {
                    }
                    return Unit.INSTANCE;
                } else if (linkAction instanceof ClickableLinkAnnotation) {
                    LinkClickListener linkClickListener = ((ClickableLinkAnnotation) linkAction).action;
                    if (linkClickListener != null) {
                        linkClickListener.onClick(linkAction);
                    }
                    return Unit.INSTANCE;
                } else {
                    return Unit.INSTANCE;
                }
            case 25:
                TvPlaylistFragment tvPlaylistFragment = (TvPlaylistFragment) this.first;
                FocusTarget focusTarget = (FocusTarget) this.second;
                // A stored selected id whose target exists gets focus, and the id is cleared so it
                // is used only once. Otherwise the given fallback target is focused.
                FocusTarget focusTarget2 = (FocusTarget) tvPlaylistFragment.component.get(tvPlaylistFragment.getViewModel().selectedId);
                if (focusTarget2 != null) {
                    tvPlaylistFragment.getViewModel().selectedId = null;
                    FocusTarget.requestFocusSafely(focusTarget2);
                } else {
                    FocusTarget.requestFocusSafely(focusTarget);
                }
                return Unit.INSTANCE;
            case 26:
                kotlin.jvm.internal.Ref.IntRef mutableInt = (kotlin.jvm.internal.Ref.IntRef) this.first;
                NoArgAction noArgAction4 = (NoArgAction) this.second;
                // Countdown shared through the `IntRef`. Each call decrements it and fires the
                // action once it is at or below 0, e.g. starting from 2, the second call fires and
                // every later call fires too.
                int i5 = mutableInt.element - 1;
                mutableInt.element = i5;
                if (i5 <= 0) {
                    noArgAction4.invoke();
                }
                return Unit.INSTANCE;
            default:
                // Reached by kinds 27 and above and by negative kinds.
                return CallInfoCollector.startListeningLooper((CallInfoCollector) this.first, (TelephonyManager) this.second);
        }
    }

    /**
     * Fixes the tag to 0, the back-stack trimming branch; the boolean is not stored.
     */
    public DispatchTask3(ListHolder listHolder, androidx.navigation.NavBackStackEntry backStackEntry, boolean marker) {
        this.kind = (byte) 0;
        this.first = listHolder;
        this.second = backStackEntry;
    }

    /**
     * The tag must match the operand types expected by its branch.
     */
    public DispatchTask3(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to `T` is erased and unchecked, so the checked exception itself propagates. The
        // declared `RuntimeException` return type lets callers write `throw sneakyThrow(e)`.
        throw (T) thrown;
    }
}
