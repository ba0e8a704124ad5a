/*
 * Packs many small no-argument actions into one class. A kind byte, fixed at construction, selects
 * a branch of invoke(), which casts the two captured objects first and second to the types that
 * branch expects and runs it. Branches either forward a payload to a callback, update a state
 * holder, launch a coroutine job, or build and return a value. Most return Unit, some return a
 * Boolean or a built object, and the more-menu branch can return null. A kind whose captures don't
 * match its branch's casts fails with ClassCastException only when invoke() runs.
 */
package unnamed;
import ru.renritec.core.ResourcesProvider;

import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import ru.renritec.app.ui.fragment.alert.AlertType;

import android.content.Context;
import android.speech.SpeechRecognizer;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ru.ralveto.sdk.objects.GidCustomColors;
import ru.ralveto.sdk.presentationlayer.CustomTheme;
import ru.renritec.analytics.core.ContentType;
import ru.renritec.app.MainActivity;
import ru.renritec.communicationpopup.base.domain.models.Action;
import ru.renritec.player.playoptionsprovider.PlayOptions;
import ru.renritec.speechrecognition.tv.internal.SpeechRecognizerViewModel;
import androidx.compose.runtime.State;

public final class MultiActionLambda implements NoArgAction {

    /**
     * Selects the branch of invoke(). The second constructor fixes it at 24, and any value not
     * matched by a case falls through to the default bottom-sheet branch.
     */
    public final byte kind;
    /**
     * First captured object, usually the receiver or callback of the branch; its real type depends
     * on kind.
     */
    public final Object first;
    public final Object second;

    /**
     * Generic constructor: kind must agree with the types of first and second that the matching
     * branch casts to, since invoke() does not check them.
     */
    public MultiActionLambda(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // Kind 24: passes the theme picker for the given theme to the callback.
    public MultiActionLambda(AppTheme theme, OneArgFunction callback) {
        this.kind = 24;
        this.second = theme;
        this.first = callback;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            // Kinds 0, 13, 20, 22 and 23 only hand second to the callback in first, and kind 5
            // hands over second's item. Each of these returns Unit.
            case 0:
                ((OneArgFunction) first).invoke((Action) second);
                return unit;
            case 1: {
                // Combines source.base with the current defaults value only when no value was
                // captured; a non-null value is returned as it is.
                FallbackValue value = (FallbackValue) first;
                FallbackSource source = (FallbackSource) second;
                return value == null ? Objects2.combine(source.base, source.defaults.value) : value;
            }
            case 2: {
                TextInputValue newValue = (TextInputValue) first;
                MutableValueProvider state = (MutableValueProvider) second;
                // Only the selection range and the composition are compared, so a new value that
                // differs in neither of them is never written to the state.
                if (!TextRangeUtils.sameRange(newValue.selection, ((TextInputValue) state.getValue()).selection)
                        || !Objects2.equal(newValue.composition, ((TextInputValue) state.getValue()).composition)) {
                    state.setValue(newValue);
                }
                return unit;
            }
            case 3: {
                // With no holder, the fallback config is returned unchanged.
                OverridableConfig holder = (OverridableConfig) first;
                Config fallback = (Config) second;
                if (holder != null) {
                    SnapshotStateList callbacks = holder.overrideCallbacks;
                    boolean empty = callbacks.isEmpty();
                    Config current = holder.override;
                    // The override callbacks run in list order on one scope seeded with the
                    // current override, so each later callback sees the earlier ones' changes. The
                    // scope's final value becomes the stored override.
                    if (!empty) {
                        ConfigOverrideScope scope = new ConfigOverrideScope(current);
                        int size = callbacks.size();
                        for (int index = 0; index < size; index++) {
                            ((OneArgFunction) callbacks.get(index)).invoke(scope);
                        }
                        current = scope.value;
                    }
                    holder.override = current;
                    // A null override leaves the fallback in effect. For example, no callbacks and
                    // no previous override give back the fallback.
                    if (current != null) {
                        fallback = current;
                    }
                }
                return fallback;
            }
            case 4: {
                TaskScope scope = (TaskScope) first;
                TargetState target = (TargetState) second;
                // Returns TRUE once the job has been launched on the captured scope.
                CoroutineLauncher.launch(scope, null, null, new TargetStateJob(target, null), 3);
                return Boolean.TRUE;
            }
            case 5:
                ((OneArgFunction) first).invoke(((ItemHolder) second).item);
                return unit;
            case 6: {
                ChannelSearchViewModel viewModel = (ChannelSearchViewModel) first;
                FocusController focus = (FocusController) second;
                // The search is prepared before focus moves to the requester.
                viewModel.prepareSearch();
                FocusController.requestFocus(focus);
                return unit;
            }
            case 7: {
                // Logs a voice-search click event carrying the action and the channel id before
                // any recognition is attempted.
                KeyValue[] params = new KeyValue[2];
                ChannelSearchViewModel viewModel = (ChannelSearchViewModel) first;
                VoiceSearchController voiceSearch = (VoiceSearchController) second;
                SearchScreenState state = (SearchScreenState) viewModel.state.getValue();
                String channelId = viewModel.channelId;
                AnalyticsTracker tracker = ((SearchScreenContent) state).analytics;
                AnalyticsParam actionParam = AnalyticsParam.ACTION;
                AnalyticsValue clickVoiceSearch = AnalyticsValue.CLICK_VOICE_SEARCH;
                params[0] = new KeyValue(actionParam, clickVoiceSearch);
                AnalyticsParam channelParam = AnalyticsParam.CHANNEL_ID;
                params[1] = new KeyValue(channelParam, channelId);
                Map map = MapsUtil.mapOf(params);
                ((AnalyticsTrackerImpl) tracker).sendEvent(AnalyticsEventName.SEARCH_CHANNEL, map);
                RecognitionLauncher launcher = (RecognitionLauncher) voiceSearch.recognitionLauncher.getValue();
                // Recognition starts only when both the launcher and the recognizer are present;
                // otherwise only the analytics event is sent.
                if (launcher != null) {
                    SpeechRecognizerViewModel recognizer = voiceSearch.speechRecognizer();
                    if (recognizer != null) {
                        SpeechRecognitionUi.start(recognizer, launcher);
                    }
                }
                return unit;
            }
            case 8: {
                NoArgAction loadingStateProvider = (NoArgAction) first;
                ListScrollState listState = (ListScrollState) second;
                boolean loading = ((LoadingState) loadingStateProvider.invoke()).isLoading;
                // True only when the list is at index 0, holds at least one item and is not
                // loading. For example, index 0 with 12 items and not loading gives true, while an
                // empty list gives false.
                return listState.scrollPosition.index() == 0 && listState.layoutInfo().totalItemsCount > 0 && !loading;
            }
            case 9: {
                CallbackRegistry registry = (CallbackRegistry) first;
                EventTarget target = (EventTarget) second;
                registry.register(new BoundAction(target, (byte) 18));
                return unit;
            }
            case 10: {
                ToggleButtonView view = (ToggleButtonView) first;
                ToggleState toggle = (ToggleState) second;
                ToggleButtonModel currentModel = view.getCurrentModel();
                // The toggle state flips first, and the new checked value goes into a copy of the
                // current model that keeps every other field.
                boolean checked = !toggle.checked;
                toggle.checked = checked;
                String title = currentModel.title;
                ToggleStyle style = currentModel.style;
                NoArgAction onClick = currentModel.onClick;
                boolean enabled = currentModel.enabled;
                Integer iconRes = currentModel.iconRes;
                String description = currentModel.description;
                ToggleButtonModel updated = new ToggleButtonModel(title, checked, style, onClick, enabled, iconRes, description);
                // Views are rebound only when the model really changed. The inner switch gets its
                // own model built from the same title, description, checked and enabled values,
                // and is rebound only if that model differs too.
                if (!Objects2.equal(view.getCurrentModel(), updated)) {
                    view.bind(updated, true);
                    SwitchView switchView = view.switchView;
                    SwitchModel switchModel = new SwitchModel(title, description, checked, enabled);
                    if (!Objects2.equal(switchView.getCurrentModel(), switchModel)) {
                        switchView.bind(switchModel, true);
                        switchView.setCurrentModel(switchModel);
                    }
                    // The outer view's current model is stored last, after the switch has been
                    // synced.
                    view.setCurrentModel(updated);
                }
                return unit;
            }
            case 11: {
                // Searches the composer's slot table for the captured object (second) by identity
                // and builds a stack trace from where it is found.
                ComposerImpl composer = ((CompositionContextImpl) first).composer;
                GroupTable table = composer.slotTable;
                GroupReader reader = table.openReader();
                GroupLocation location = null;
                try {
                    // Finds the first group whose node or slot holds the captured value.
                    search:
                    for (int group = 0; group < table.groupsSize; ) {
                        // Node groups are checked first. A match on the node itself, or on a
                        // NodeWrapper's inner node, is recorded with no slot index.
                        if (reader.isNode(group)) {
                            Object node = reader.node(group);
                            NodeWrapper wrapper = node instanceof NodeWrapper ? (NodeWrapper) node : null;
                            if (node == second || (wrapper != null ? wrapper.node : null) == second) {
                                location = new GroupLocation(group, null);
                                break;
                            }
                        }
                        int[] groups = reader.groups;
                        int dataStart = GroupLayout.dataAnchor(groups, group);
                        int next = group + 1;
                        // The slot count is the next group's entry at groups[next * 5 + 4] minus
                        // this group's data start, or the reader's total slot count for the last
                        // group. For example, a data start of 10 and a next entry of 14 scan four
                        // slots.
                        int slotCount = (next < reader.groupCount ? groups[next * 5 + 4] : reader.slotCount) - dataStart;
                        for (int slot = 0; slot < slotCount; slot++) {
                            Object value = reader.slot(group, slot);
                            NodeWrapper wrapper = value instanceof NodeWrapper ? (NodeWrapper) value : null;
                            if (value == second || (wrapper != null ? wrapper.node : null) == second) {
                                Integer slotIndex = slot;
                                location = new GroupLocation(group, slotIndex);
                                break search;
                            }
                        }
                        group = next;
                    }
                } finally {
                    // The reader is closed even if the scan throws.
                    reader.close();
                }
                List list;
                // If a match was found, source info for that group and slot is collected with a
                // fresh reader and the composer's parent stack trace is appended; otherwise the
                // list is empty.
                if (location != null) {
                    GroupReader pathReader = table.openReader();
                    ArrayList sourceInfo;
                    try {
                        sourceInfo = SourceInfoCollector.collect(pathReader, location.group, location.slotIndex);
                    } finally {
                        pathReader.close();
                    }
                    list = CollectionsUtil.plus(sourceInfo, (Iterable) composer.parentStackTrace());
                } else {
                    list = EmptyItems.INSTANCE;
                }
                boolean composing = composer.isComposing$runtime();
                return new ComposeStackTrace(list, composing);
            }
            case 12:
                return CustomTheme.a((CustomTheme) first, (GidCustomColors) second);
            case 13:
                ((OneArgFunction) first).invoke((ClickPayload) second);
                return unit;
            case 14: {
                // Resolves the node from the second action on every call, asks the calculator for
                // its local position, then rounds it and wraps the packed long.
                long packed = OffsetUtils.round(((PositionCalculator) first).localPositionOf((LayoutNodeRef) ((NoArgAction) second).invoke()));
                return new PackedOffset(packed);
            }
            case 15: {
                TabBar tabBar = (TabBar) first;
                TabItem tab = (TabItem) second;
                tabBar.onTabSelected.invoke(tab);
                return unit;
            }
            case 16: {
                MoreButtonHandler handler = (MoreButtonHandler) first;
                State targetState = (State) second;
                // Looks for the first MoreMenuPlugin among the current player's plugins.
                Router router = handler.router;
                String itemId = ((MenuTarget) targetState.getValue()).id;
                MainRouter mainRouter = (MainRouter) router;
                PlayerScreenHolder screenHolder = mainRouter.playerScreenHolder();
                PlayerState player = (PlayerState) screenHolder.playerStore.current.getValue();
                MoreMenuPlugin plugin = null;
                if (player != null) {
                    Iterator iterator = player.pluginHost.plugins.iterator();
                    Object next;
                    do {
                        if (!iterator.hasNext()) {
                            next = null;
                            break;
                        }
                        next = iterator.next();
                    } while (!(next instanceof MoreMenuPlugin));
                    plugin = (MoreMenuPlugin) (!(next instanceof MoreMenuPlugin) ? null : next);
                    // With a player but no such plugin, the error is reported and null is returned
                    // instead of Unit. With no player at all, nothing happens and Unit is
                    // returned.
                    if (plugin == null) {
                        ErrorReporter.report(StringsUtil.concat(MoreMenuPlugin.class, " plugin not attached to the player"));
                        return null;
                    }
                }
                if (plugin != null) {
                    State analyticsState = plugin.analyticsState;
                    SubmenuController submenuController = plugin.submenuController;
                    List items = ((MenuItemsFactory) plugin.menuItemsFactory.getValue()).buildItems(itemId);
                    // Nothing is shown when the factory builds no items for this item id.
                    if (!items.isEmpty()) {
                        PlaybackAnalyticsState playback = (PlaybackAnalyticsState) analyticsState.getValue();
                        PlayOptions.Video video = playback.getVideo();
                        // The click analytics event is sent only when a video is present; the
                        // submenu opens either way.
                        if (video != null) {
                            ContentType type = ContentTypes.of(video);
                            EventTracker tracker = playback.tracker;
                            String videoId = video.getVideoId();
                            String sourceName = playback.getSourceName();
                            tracker.send(new ElementClickEvent(videoId, "more", "element_click", type, sourceName, null, 224));
                        }
                        PluginScope scope = plugin.scope;
                        PlayerState pluginPlayer = plugin.getPlayer();
                        PlayerSettings settings = plugin.settings;
                        PlaybackAnalyticsState currentPlayback = (PlaybackAnalyticsState) analyticsState.getValue();
                        PlayerPreferences preferences = plugin.preferences;
                        TrackSelector trackSelector = plugin.trackSelector;
                        ReportSender reportSender = plugin.reportSender;
                        ShareHandler shareHandler = plugin.shareHandler;
                        ResourcesProvider resources = plugin.resources;
                        NavigationHandler navigationHandler = plugin.navigationHandler;
                        MoreSubmenuAction action = new MoreSubmenuAction(pluginPlayer, itemId, settings, preferences,
                                reportSender, trackSelector, shareHandler, resources, navigationHandler, currentPlayback);
                        // Attaches the submenu action to the plugin's scope before showing the
                        // submenu, whose title is read from the plugin's resources.
                        submenuController.attach(scope, true,
                                new SuspendFunctionReference(2, action, PlayerMenuFunctions.class, "suspendConversion9",
                                        "openMoreSubmenu$suspendConversion9(Lkotlin/jvm/functions/Function1;Ljava/io/Serializable;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                                        0, (byte) 0));
                        String title = plugin.resources.getString(2131953018);
                        submenuController.show(new SubmenuModel(title, false, items, null, 114));
                    }
                }
                return unit;
            }
            case 17:
                ((ItemDispatcher) first).dispatch((DispatchItem) second, false);
                return unit;
            case 18: {
                IndexedPosition position = (GridPosition) first;
                ItemListModel model = (ItemListModel) second;
                int index = position.currentIndex();
                // The focus callback runs only when the item at the current index is a
                // ContentItem.
                Object item = model.items.get(index);
                ContentItem contentItem = null;
                if (item instanceof ContentItem) {
                    contentItem = (ContentItem) item;
                }
                if (contentItem != null) {
                    model.onItemFocused.invoke(index, contentItem);
                }
                return unit;
            }
            case 19: {
                SpeechRecognitionState recognitionState = (SpeechRecognitionState) first;
                // Creates an Android SpeechRecognizer for the captured context and routes its
                // callbacks into the recognition state. The recognizer is returned to the caller
                // and is not stored here.
                SpeechRecognizer recognizer = SpeechRecognizer.createSpeechRecognizer((Context) second);
                recognizer.setRecognitionListener(new SpeechListener(recognitionState));
                return recognizer;
            }
            case 20:
                ((OneArgFunction) first).invoke((SelectionPayload) second);
                return unit;
            case 21: {
                ImageModelProvider provider = (ImageModelProvider) first;
                State specState = (MutableValueProvider) second;
                // Maps the spec held in the state at call time, so each call reflects its latest
                // value.
                return provider.mapper.map((ImageSpec) specState.getValue());
            }
            case 22:
                ((OneArgFunction) first).invoke((OptionPayload) second);
                return unit;
            case 23:
                ((OneArgFunction) first).invoke((ItemPayload) second);
                return unit;
            case 24: {
                AppTheme theme = (AppTheme) second;
                OneArgFunction callback = (OneArgFunction) first;
                // Three theme options, keyed SYSTEM, LIGHT and DARK and each paired with its icon,
                // are collected into an immutable map.
                KeyValue[] options = new KeyValue[3];
                Integer systemIcon = 2131231431;
                options[0] = new KeyValue("SYSTEM", systemIcon);
                Integer lightIcon = 2131231430;
                options[1] = new KeyValue("LIGHT", lightIcon);
                Integer darkIcon = 2131231429;
                options[2] = new KeyValue("DARK", darkIcon);
                ImmutableMapImpl emptyMap = ImmutableMapImpl.EMPTY;
                ImmutableMapBuilder builder = ImmutableCollections.emptyMap().builder();
                MapsUtil.putAll(builder, options);
                ImmutableMapping optionMap = ((ImmutableMapBuilderImpl) builder).build();
                int ordinal = theme.ordinal();
                // The same callback receives the ShowThemeDialog event now and, through the
                // adapter, the later selection. The current theme's ordinal is passed along with
                // the options.
                CallbackAdapter onSelected = new CallbackAdapter(callback, (byte) 4);
                ThemeOptions themeOptions = new ThemeOptions(optionMap, ordinal, onSelected);
                ThemeDialogState dialogState = new ThemeDialogState(themeOptions);
                callback.invoke(new ShowThemeDialog(dialogState));
                return unit;
            }
            case 25: {
                ComputedState contentState = (ComputedState) first;
                ListState listState = (ListState) second;
                ItemContent content = (ItemContent) contentState.getValue();
                // Builds the provider from the current content and the list's nearest visible
                // range, both read at call time.
                VisibleRange range = (VisibleRange) listState.scrollPosition.nearestRange.getValue();
                androidx.compose.foundation.lazy.layout.e keyIndexMap = new androidx.compose.foundation.lazy.layout.e(range,
                        content);
                return new ListItemProvider(listState, content, keyIndexMap);
            }
            case 26: {
                SourceConfig config = (SourceConfig) first;
                SourceOptions options = (SourceOptions) second;
                EmptyMapping emptyMapping = EmptyMapping.INSTANCE;
                // The source is always built with the shared empty mapping.
                return new ConfiguredSource(config, emptyMapping, options);
            }
            case 27: {
                MainActivity activity = (MainActivity) first;
                MainRouter router = (MainRouter) second;
                // Clears the activity's pending navigation action, then routes to a general error
                // alert.
                activity.getMainViewModel().navigationState.pendingAction = null;
                MainRouter.openError(router, AlertType.GENERAL_ERROR, null, null, false, 14);
                return unit;
            }
            case 28: {
                ReadOnlyList selected = (ReadOnlyList) first;
                List candidates = (List) second;
                Iterable selectedItems = (Iterable) (List) selected;
                boolean found = false;
                // An empty selected list gives false. A selected item is skipped when candidates
                // is empty, so an empty candidates list also gives false.
                if (!(selectedItems instanceof Collection) || !((Collection) selectedItems).isEmpty()) {
                    outer:
                    for (CheckItem item : (Iterable<CheckItem>) selectedItems) {
                        Iterable candidateItems = (Iterable) candidates;
                        if (candidateItems instanceof Collection && ((Collection) candidateItems).isEmpty()) {
                            continue;
                        }
                        Iterator iterator = candidateItems.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                continue outer;
                            }
                            ((CheckItem) iterator.next()).getClass();
                            item.getClass();
                        } while (!Objects2.equal(null, null));
                        found = true;
                        break;
                    }
                }
                return found;
            }
            default: {
                SheetStateHolder sheetState = (SheetStateHolder) first;
                TaskScope scope = (TaskScope) second;
                // Partial expansion is launched only if the sheet's confirmValueChange accepts
                // PartiallyExpanded; TRUE is returned either way.
                if ((Boolean) sheetState.draggableState.confirmValueChange.invoke(SheetPosition.PartiallyExpanded)) {
                    CoroutineLauncher.launch(scope, null, null, new PartialExpandJob(sheetState, null), 3);
                }
                return Boolean.TRUE;
            }
        }
    }
}
