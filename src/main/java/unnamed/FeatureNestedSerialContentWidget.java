/*
 * Draws the season and episode picker of a serial's description screen with Jetpack Compose and
 * keeps per-season list positions between compositions. FeatureWidget lays out a focus-group
 * column. The column holds SeasonsSelector, which is a title plus SeasonsSelectorRow, a lazy row
 * built from the repository's seasons and selected-season states. After it comes a loading
 * placeholder, EpisodesSelector or SerialContentStub, chosen by the repository's content state.
 * EpisodesSelector restores a scroll state and a selected index for the shown season from the two
 * maps, creating the scroll state the first time a season id is seen. reset empties both maps, and
 * every composable here must keep its remember calls in a fixed order because composer slots are
 * positional.
 */
package unnamed;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.Composer;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.foundation.FocusableKt;
import androidx.compose.ui.input.key.KeyInputModifierKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.material.Typography;
import kotlin.Unit;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.ColumnKt;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.Alignment;

/**
 * Each composable below reads the repository through state, and EpisodesSelector reads and fills
 * the two maps so positions outlive a single composition.
 */
public final class FeatureNestedSerialContentWidget implements FeatureContract {
    /**
     * Repository read for its contentState, seasons and selectedSeason values.
     */
    public final SourceRepository state;
    public final CommandQueue commands;
    /**
     * Maps a boxed season id to the ListScrollState EpisodesSelector built for it, so a season
     * shown again reuses that object instead of jumping back to the current episode; in this class
     * entries are added only in EpisodesSelector and removed only by reset.
     */
    public final LinkedHashMap scrollStates;
    /**
     * Maps a season id to an episode id string that EpisodesSelector looks up first when choosing
     * the selected episode index; reset empties it.
     */
    public final LinkedHashMap seasonTitles;

    public FeatureNestedSerialContentWidget(SourceRepository repository, CommandQueue commandQueue) {
        this.state = repository;
        this.commands = commandQueue;
        this.scrollStates = new LinkedHashMap();
        this.seasonTitles = new LinkedHashMap();
    }

    @Override
    public final int getOrder() {
        return 90;
    }

    @Override
    public final String getWidgetKey() {
        return "FeatureNestedSerialContentWidget_$";
    }

    @Override
    public final boolean isSticky() {
        return false;
    }

    @Override
    public final Object onEvent(DescriptionParameters parameters, ParamsContinuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object reset(Continuation2 continuation) {
        this.scrollStates.clear();
        this.seasonTitles.clear();
        return Unit.INSTANCE;
    }

    @Override
    public final void FeatureWidget(Modifier modifier, Function1 onToggle, Function1 onEpisodeClick, Composer composer, int changed) {
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(-1040819485);
        // Each parameter owns a three-bit slot above bit 0, with the lower value meaning the
        // composer saw the same value and the higher a different one: 2/4 for modifier, 16/32 for
        // onToggle, 1024/2048 for this. The onEpisodeClick slot (128/256) is not compared here and
        // keeps whatever the caller put in changed.
        int dirty = changed | (startRestartGroup.changed(modifier) ? 4 : 2) | (startRestartGroup.changedInstance(onToggle) ? 32 : 16) | (startRestartGroup.changed(this) ? 2048 : 1024);
        // The body runs unless the flags under mask 1171 read exactly 1170, the pattern where
        // every slot under the mask reads same and force bit 0 is clear; otherwise the group is
        // skipped and its previous output stays.
        if (startRestartGroup.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.ui.DescriptionFeatureSerialContentLoaded.FeatureWidget (DescriptionFeatureSerialContentLoaded.kt:90)");
            }
            // First composition stores a false Boolean state; later passes get the same object
            // back. Remember calls are positional, so adding, removing or reordering any
            // rememberedValue call in this method shifts every later slot.
            Object rememberedValue = startRestartGroup.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedValue == empty) {
                rememberedValue = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            MutableState mutableState = (MutableState) rememberedValue;
            // Collected content value, read further down to choose which content branch is drawn.
            FlowState collectAction = StateHelpers.collectState(this.state.contentState, null, startRestartGroup, 0, 7);
            Modifier focusGroup = FocusableKt.focusGroup(modifier);
            // True only when the onToggle slot reads different (32 under mask 112), so the focus
            // callback is rebuilt for a new onToggle and kept otherwise; mutableState never
            // triggers a rebuild since it is the same remembered object each pass.
            boolean onToggleChanged = (dirty & 112) == 32;
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            if (onToggleChanged || rememberedValue2 == empty) {
                rememberedValue2 = new ToggleLambda(onToggle, mutableState, (byte) 4);
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            Modifier columnModifier = androidx.compose.ui.focus.FocusChangedModifierKt.onFocusChanged(focusGroup, (Function1) rememberedValue2);
            MeasurePolicy rememberColumnMeasurePolicy = ColumnKt.rememberColumnMeasurePolicy(Arrangements.spaceBetweenAlignment, Logger3.LEADING_BIAS, startRestartGroup, 0);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap currentCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materialize = ComposedModifierKt.materializeModifier(startRestartGroup, columnModifier);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // Opens the column's layout node: created from the constructor while this slot is
            // being inserted, reused otherwise, then its measure policy, composition locals, key
            // hash and modifier are written.
            startRestartGroup.startNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            AnimationSpecs2.set(startRestartGroup, ComposeUiNode.Companion.getSetMeasurePolicy(), rememberColumnMeasurePolicy);
            AnimationSpecs2.set(startRestartGroup, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), currentCompositionLocalMap);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only on insertion or when the stored hash differs from the
            // current one, so an unchanged hash is not rewritten on each recomposition.
            if (startRestartGroup.getInserting() || !Intrinsics.areEqual(startRestartGroup.rememberedValue(), currentCompositeKeyHash)) {
                AnimationSpecs2.setCompositeHash(startRestartGroup, currentCompositeKeyHash, setCompositeKeyHash);
            }
            AnimationSpecs2.set(startRestartGroup, ComposeUiNode.Companion.getSetModifier(), materialize);
            // Shifts the this slot (1024/2048) down six bits into SeasonsSelector's second slot,
            // so 1024 becomes 16 (same) and 2048 becomes 32 (different).
            SeasonsSelector((Boolean) mutableState.getValue(), startRestartGroup, (dirty >> 6) & 112);
            VerticalSpacersKt.verticalSpacer(20.0f, null, startRestartGroup, 6);
            Object value = collectAction.getValue();
            // DefaultTarget shows the loading placeholder, an EpisodesState the episode row,
            // EmptyTarget a stub with one message and image, and any other value a stub with a
            // second pair. Each branch has its own replaceable group key, so switching branches
            // discards the old branch's slots instead of reusing them.
            if (Intrinsics.areEqual(value, DefaultTarget.INSTANCE)) {
                startRestartGroup.startReplaceableGroup(1785744418);
                LoadingPlaceholder.Content(null, startRestartGroup, 0);
                startRestartGroup.endReplaceGroup();
            } else if (value instanceof EpisodesState) {
                startRestartGroup.startReplaceableGroup(1785747204);
                // (dirty >> 3) & 1008 moves the onEpisodeClick slot (128/256) into
                // EpisodesSelector's second slot (16/32) and the this slot (1024/2048) into its
                // third (128/256).
                EpisodesSelector((EpisodesState) value, onEpisodeClick, startRestartGroup, (dirty >> 3) & 1008);
                startRestartGroup.endReplaceGroup();
            } else if (Intrinsics.areEqual(value, EmptyTarget.INSTANCE)) {
                startRestartGroup.startReplaceableGroup(1785753916);
                // The this slot is shifted into bits 7 to 9 and bit 64 is set, which makes
                // SerialContentStub compare imageHolder with changedInstance instead of changed;
                // the message slot is left 0, so the stub compares the message itself.
                SerialContentStub(StringResources_androidKt.stringResource(2131952103, startRestartGroup, 0), TypeUtils.imageResource(2131232230, 0, startRestartGroup), startRestartGroup, ((dirty >> 3) & 896) | 64);
                startRestartGroup.endReplaceGroup();
            } else {
                startRestartGroup.startReplaceableGroup(1785760353);
                SerialContentStub(StringResources_androidKt.stringResource(2131953359, startRestartGroup, 0), TypeUtils.imageResource(2131231104, 0, startRestartGroup), startRestartGroup, ((dirty >> 3) & 896) | 64);
                startRestartGroup.endReplaceGroup();
            }
            startRestartGroup.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // A non-null scope gets a restart lambda that re-runs FeatureWidget with the same
        // modifier, both callbacks and the original changed flags when that scope is invalidated.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new WidgetRefresh(this, modifier, onToggle, onEpisodeClick, changed, (byte) 8));
        }
    }

    /**
     * Builds the horizontal episode list for one season. It caches a pixel offset from 238 at the
     * current density, takes or creates the season's scroll state, and picks the selected episode
     * index. It then wires focus and key handling and passes all of it to a remembered
     * EpisodesRowContent that fills a LazyRow.
     */
    public final void EpisodesSelector(EpisodesState episodesState, Function1 onEpisodeClick, Composer composer, int changed) {
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(-629850749);
        int dirty;
        // A slot the caller already marked (nonzero under mask 6, 48 or 384) is taken as given;
        // only an uncertain slot is compared here, adding 4/32/256 for different or 2/16/128 for
        // same.
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(episodesState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changedInstance(onEpisodeClick) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= startRestartGroup.changed(this) ? 256 : 128;
        }
        boolean forceUpdate = false;
        // Mask 147 covers the three slots and the force bit; the body is skipped only at 146,
        // meaning episodesState, onEpisodeClick and this all read same and no recomposition is
        // forced.
        if (startRestartGroup.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.ui.DescriptionFeatureSerialContentLoaded.EpisodesSelector (DescriptionFeatureSerialContentLoaded.kt:193)");
            }
            // Focus controller read from a composition local; the key handler further down is
            // rebuilt whenever this instance changes.
            FocusController focusController = (FocusController) startRestartGroup.consume(Locals.LOCAL_HOST);
            DensityConverter density = (DensityConverter) startRestartGroup.consume(Locals.LOCAL_DENSITY);
            boolean densityChanged = startRestartGroup.changed(density);
            Object rememberedValue = startRestartGroup.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Cached and recomputed only when the density object compares changed; the converter's
            // roundToPx of 238 is later negated and used as the initial scroll offset.
            if (densityChanged || rememberedValue == empty) {
                rememberedValue = density.roundToPx(238.0f);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            int intValue = ((Number) rememberedValue).intValue();
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            if (rememberedValue2 == empty) {
                rememberedValue2 = ObjectPoolFactory.INSTANCE;
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            // Both requesters are created anew on every run of the body, not remembered: the first
            // is attached to the row through focusRequester, the second goes to restoreFocus and
            // to EpisodesRowContent.
            FocusRequester focusRequester = new FocusRequester();
            FocusRequester focusRequester2 = new FocusRequester();
            ReadOnlyList episodes = episodesState.episodes;
            int seasonId = episodesState.seasonId;
            // The scroll state is looked up again only when a different episode list compares
            // changed, or on first composition; while the same list stays, the same state object
            // is kept.
            boolean episodesChanged = startRestartGroup.changed(episodes);
            Object rememberedValue3 = startRestartGroup.rememberedValue();
            Integer currentEpisodeIndex = null;
            if (episodesChanged || rememberedValue3 == empty) {
                Integer seasonKey = seasonId;
                LinkedHashMap savedStates = this.scrollStates;
                // A state already in the map for this season wins, so showing a season again keeps
                // the position it had while the map holds its entry.
                Object savedState = savedStates.get(seasonKey);
                // Without a saved position the list starts at the current episode
                if (savedState == null) {
                    // Linear search for the first episode flagged isCurrent, with -1 for no match.
                    // For episodes [A, B, C] with B current the loop stops at 1, giving a state at
                    // item 1 with the negated cached offset; with no current episode, or an empty
                    // list, the index falls back to 0.
                    Iterator iterator = ((List) episodes).iterator();
                    int index = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        if (((VideoViewData) iterator.next()).isCurrent) {
                            break;
                        }
                        index++;
                    }
                    Integer foundIndex = index;
                    if (index == -1) {
                        foundIndex = null;
                    }
                    int firstIndex = foundIndex != null ? foundIndex.intValue() : 0;
                    ListScrollState scrollState = new ListScrollState(firstIndex, -intValue);
                    // Stored before use, so the next list for the same season id finds this object
                    // and keeps the user's position instead of recomputing from isCurrent.
                    savedStates.put(seasonKey, scrollState);
                    savedState = scrollState;
                }
                rememberedValue3 = (ListScrollState) savedState;
                startRestartGroup.updateRememberedValue(rememberedValue3);
            }
            ListScrollState scrollState2 = (ListScrollState) rememberedValue3;
            Object rememberedValue4 = startRestartGroup.rememberedValue();
            if (rememberedValue4 == empty) {
                // Action created once for this slot and never rebuilt; it is passed to trackScroll
                // below.
                rememberedValue4 = new DefaultDisplay((byte) 28);
                startRestartGroup.updateRememberedValue(rememberedValue4);
            }
            NoArgAction noArgAction = (NoArgAction) rememberedValue4;
            int thisFlags = dirty & 896;
            boolean thisChanged = thisFlags == 256;
            Object rememberedValue5 = startRestartGroup.rememberedValue();
            // The trackScroll callback is rebuilt only when the this slot reads different (256
            // under mask 896).
            if (thisChanged || rememberedValue5 == empty) {
                rememberedValue5 = new SwitchingFunction(this, (byte) 24);
                startRestartGroup.updateRememberedValue(rememberedValue5);
            }
            UiHelpers4.trackScroll(scrollState2, 0, noArgAction, null, (Function1) rememberedValue5, startRestartGroup, 384, 10);
            Object rememberedValue6 = startRestartGroup.rememberedValue();
            if (rememberedValue6 == empty) {
                // Boolean state, false at first, handed as the same object to both the attached
                // handler and the row content.
                rememberedValue6 = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                startRestartGroup.updateRememberedValue(rememberedValue6);
            }
            MutableState mutableState = (MutableState) rememberedValue6;
            boolean episodesChanged2 = startRestartGroup.changed(episodes);
            Object rememberedValue7 = startRestartGroup.rememberedValue();
            // Recomputed, like the scroll state, only when the episode list compares changed or on
            // first composition.
            if (episodesChanged2 || rememberedValue7 == empty) {
                String savedEpisodeId = (String) this.seasonTitles.get(seasonId);
                int selectedIndex;
                // The saved episode of this season wins, else the current episode, else the first one
                found: {
                    if (savedEpisodeId != null) {
                        // Search by id: if the third episode's id equals the saved id the index is
                        // 2; if no episode has that id the search yields -1, savedIndex becomes
                        // null and control falls through to the current-episode search.
                        Iterator iterator = ((List) episodes).iterator();
                        int index = 0;
                        while (true) {
                            if (!iterator.hasNext()) {
                                index = -1;
                                break;
                            }
                            if (Intrinsics.areEqual(((VideoViewData) iterator.next()).id, savedEpisodeId)) {
                                break;
                            }
                            index++;
                        }
                        Integer savedIndex = index;
                        if (index == -1) {
                            savedIndex = null;
                        }
                        if (savedIndex != null) {
                            selectedIndex = savedIndex;
                            break found;
                        }
                    }
                    // Same isCurrent search as for the scroll state; a -1 result leaves
                    // currentEpisodeIndex null, which selects 0, and an empty list also selects 0
                    // even though no item sits at that index.
                    Iterator iterator = ((List) episodes).iterator();
                    int index = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        if (((VideoViewData) iterator.next()).isCurrent) {
                            break;
                        }
                        index++;
                    }
                    Integer foundIndex = index;
                    if (index != -1) {
                        currentEpisodeIndex = foundIndex;
                    }
                    selectedIndex = currentEpisodeIndex != null ? currentEpisodeIndex.intValue() : 0;
                }
                rememberedValue7 = selectedIndex;
                startRestartGroup.updateRememberedValue(rememberedValue7);
            }
            int intValue2 = ((Number) rememberedValue7).intValue();
            // The row modifier wraps in this order: the first requester, restoreFocus with the
            // second, the handler sharing the Boolean state, then the key handler, so each later
            // modifier sits outside the earlier ones.
            Modifier focusModifier = FocusModifiers.restoreFocus(FocusRequesterModifierKt.focusRequester(Modifier.Companion, focusRequester), focusRequester2);
            Object rememberedValue8 = startRestartGroup.rememberedValue();
            if (rememberedValue8 == empty) {
                rememberedValue8 = new EpisodeLambda(mutableState, (byte) 3);
                startRestartGroup.updateRememberedValue(rememberedValue8);
            }
            Modifier handlerModifier = UiHelpers4.attachHandler(focusModifier, (Function2) rememberedValue8);
            // changedInstance compares by identity, so only a new focus controller instance
            // rebuilds the key handler.
            boolean focusControllerChanged = startRestartGroup.changedInstance(focusController);
            Object rememberedValue9 = startRestartGroup.rememberedValue();
            if (focusControllerChanged || rememberedValue9 == empty) {
                rememberedValue9 = new MultiCaseFunction(focusController, (byte) 8);
                startRestartGroup.updateRememberedValue(rememberedValue9);
            }
            Modifier keyModifier = KeyInputModifierKt.onKeyEvent(handlerModifier, (Function1) rememberedValue9);
            // 50 content padding at the row's ends and 20 spacing between episode items.
            PaddingSpec contentPadding = IntrinsicCalc.paddingValues(50.0f, 2);
            SpacedArrangement arrangement = new SpacedArrangement(20.0f, true, new ArrangementSource((byte) 25));
            // The row content is rebuilt when this differs (256), episodesState differs (4 under
            // mask 14), the selected index or second requester compares changed, or onEpisodeClick
            // differs (32 under mask 112); forceUpdate is false and adds nothing. The
            // non-short-circuit | makes every changed call run, so the composer reads the same
            // slots on each pass.
            boolean contentChanged = thisFlags == 256 | ((dirty & 14) == 4 | startRestartGroup.changed(intValue2) | startRestartGroup.changed(focusRequester2)) | ((dirty & 112) == 32 ? true : forceUpdate);
            Object rememberedValue10 = startRestartGroup.rememberedValue();
            if (contentChanged || rememberedValue10 == empty) {
                EpisodesRowContent content = new EpisodesRowContent(episodesState, intValue2, this, onEpisodeClick, focusRequester2, mutableState);
                startRestartGroup.updateRememberedValue(content);
                rememberedValue10 = content;
            }
            // The LazyRow is driven by the season's scroll state, so the position held in that
            // state is what scrollStates keeps per season.
            LazyLists.LazyRow(keyModifier, scrollState2, contentPadding, arrangement, null, null, false, null, (Function1) rememberedValue10, startRestartGroup, 24960, 488);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Restart lambda that re-runs EpisodesSelector with the same state, callback and
            // original flags.
            endRestartGroup.updateScope(new RecomposeAction((byte) 18, changed, this, episodesState, onEpisodeClick));
        }
    }

    /**
     * One 44-size season button: keeps its own focus flag, asks for initial focus when
     * seasonNumber equals selectedSeason, colors a rounded background by focus first and selection
     * second, and routes key events to a handler built from this and seasonNumber.
     */
    public final void SeasonNumberButton(int seasonNumber, FocusRequester focusRequester, int selectedSeason, Composer composer, int changed) {
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(-66507274);
        // All four slots are compared unconditionally: seasonNumber 2/4, focusRequester 16/32,
        // selectedSeason 128/256, this 1024/2048; the body is skipped only when they read 1170
        // under mask 1171.
        int dirty = changed | (startRestartGroup.changed(seasonNumber) ? 4 : 2) | (startRestartGroup.changed(focusRequester) ? 32 : 16) | (startRestartGroup.changed(selectedSeason) ? 256 : 128) | (startRestartGroup.changed(this) ? 2048 : 1024);
        if (startRestartGroup.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.ui.DescriptionFeatureSerialContentLoaded.SeasonNumberButton (DescriptionFeatureSerialContentLoaded.kt:326)");
            }
            Object rememberedValue = startRestartGroup.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedValue == empty) {
                rememberedValue = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            // Focus flag handed to the remembered focus-change callback below; both background and
            // text color read it.
            MutableState mutableState = (MutableState) rememberedValue;
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            if (rememberedValue2 == empty) {
                rememberedValue2 = new FocusStateHolder();
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            FocusStateHolder focusStateHolder = (FocusStateHolder) rememberedValue2;
            Object rememberedValue3 = startRestartGroup.rememberedValue();
            if (rememberedValue3 == empty) {
                rememberedValue3 = new FocusHighlightLambda(mutableState, (byte) 9);
                startRestartGroup.updateRememberedValue(rememberedValue3);
            }
            Function1 onFocusChanged = (Function1) rememberedValue3;
            Modifier.Companion companion = Modifier.Companion;
            // initialFocus gets true only for the selected season's button, together with a lambda
            // over the passed focusRequester; every other season's button gets false.
            Modifier focusModifier = ru.renritec.uikit.utils.FocusUtils.initialFocus(androidx.compose.ui.focus.FocusChangedModifierKt.onFocusChanged(companion, onFocusChanged), seasonNumber == selectedSeason, new FocusRequestLambda(focusRequester, (byte) 2), startRestartGroup, 0);
            // Focus beats selection: with selectedSeason 3, button 3 shows the selected background
            // while unfocused and the focused one once focused, and button 2 shows the default
            // background until it is focused.
            long backgroundColor = ((Boolean) mutableState.getValue()).booleanValue() ? ColorSecondary.FOCUSED_BACKGROUND : seasonNumber == selectedSeason ? ColorPrimary.SELECTED_BACKGROUND : ColorSecondary.DEFAULT_BACKGROUND;
            // Radius 10 on each of the four corners.
            CornerRadii cornerRadii = new CornerRadii(10.0f);
            RoundedShape defaultShape = RoundedShapes.DEFAULT;
            Modifier focusable = FocusableModifiers.focusable(Backgrounds.background(focusModifier, backgroundColor, new RoundedShape(cornerRadii, cornerRadii, cornerRadii, cornerRadii)), false, focusStateHolder, 1);
            // The key handler is rebuilt when this differs (2048 under mask 7168) or seasonNumber
            // differs (4 under mask 14); a new selectedSeason or focusRequester keeps it.
            boolean clickChanged = ((dirty & 7168) == 2048) | ((dirty & 14) == 4);
            Object rememberedValue4 = startRestartGroup.rememberedValue();
            if (clickChanged || rememberedValue4 == empty) {
                rememberedValue4 = new RealClock(this, seasonNumber, (byte) 2);
                startRestartGroup.updateRememberedValue(rememberedValue4);
            }
            Modifier buttonModifier = androidx.compose.foundation.layout.SizeKt.size(KeyInputModifierKt.onKeyEvent(focusable, (Function1) rememberedValue4), 44.0f);
            FrameHandler boxMeasurePolicy = BoxKt.getBoxMeasurePolicy(Logger3.BOTTOM_LEFT, false);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap currentCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materialize = ComposedModifierKt.materializeModifier(startRestartGroup, buttonModifier);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            startRestartGroup.startNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            AnimationSpecs2.set(startRestartGroup, ComposeUiNode.Companion.getSetMeasurePolicy(), boxMeasurePolicy);
            AnimationSpecs2.set(startRestartGroup, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), currentCompositionLocalMap);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (startRestartGroup.getInserting() || !Intrinsics.areEqual(startRestartGroup.rememberedValue(), currentCompositeKeyHash)) {
                AnimationSpecs2.setCompositeHash(startRestartGroup, currentCompositeKeyHash, setCompositeKeyHash);
            }
            AnimationSpecs2.set(startRestartGroup, ComposeUiNode.Companion.getSetModifier(), materialize);
            Modifier align = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE.align(companion, Alignment.Companion.getCenter());
            // Label is the season number in decimal; its color follows focus only, not selection.
            String valueOf = String.valueOf(seasonNumber);
            long textColor = ((Boolean) mutableState.getValue()).booleanValue() ? ColorPrimary.FOCUSED_TEXT : ColorPrimary.PRIMARY_TEXT;
            CornerShape fontWeight = CornerShape.STANDARD;
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material.MaterialTheme.<get-typography> (MaterialTheme.kt:105)");
            }
            Typography typography = (Typography) startRestartGroup.consume(TextStyleDefaults.LOCAL_TYPOGRAPHY);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            TextStyle textStyle = typography.body;
            TextKt.Text(valueOf, align, textColor, 0L, fontWeight, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, textStyle, startRestartGroup, 1572864, 0, 129976);
            startRestartGroup.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Restart lambda that re-runs the button with the same number, requester, selected
            // season and original flags.
            endRestartGroup.updateScope(new SeasonNumberAction(this, seasonNumber, focusRequester, selectedSeason, changed));
        }
    }

    /**
     * Vertically centered row of a title string and SeasonsSelectorRow; the title uses primary
     * text color while focused is true and secondary text color otherwise.
     */
    public final void SeasonsSelector(boolean focused, Composer composer, int changed) {
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(895031);
        int dirtyFocused;
        if ((changed & 6) == 0) {
            dirtyFocused = (startRestartGroup.changed(focused) ? 4 : 2) | changed;
        } else {
            dirtyFocused = changed;
        }
        // The this slot (16/32) is compared only when the caller left it uncertain under mask 48.
        int dirty = (changed & 48) == 0 ? dirtyFocused | (startRestartGroup.changed(this) ? 32 : 16) : dirtyFocused;
        // Skipped only at 18 under mask 19: focused and this both read same and the force bit is
        // clear.
        if (startRestartGroup.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.ui.DescriptionFeatureSerialContentLoaded.SeasonsSelector (DescriptionFeatureSerialContentLoaded.kt:128)");
            }
            RowMeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangements.centerAlignment, Alignment.Companion.getCenterVertically(), startRestartGroup, 0);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap currentCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materialize = ComposedModifierKt.materializeModifier(startRestartGroup, Modifier.Companion);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            startRestartGroup.startNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            AnimationSpecs2.set(startRestartGroup, ComposeUiNode.Companion.getSetMeasurePolicy(), rowMeasurePolicy);
            AnimationSpecs2.set(startRestartGroup, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), currentCompositionLocalMap);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (startRestartGroup.getInserting() || !Intrinsics.areEqual(startRestartGroup.rememberedValue(), currentCompositeKeyHash)) {
                AnimationSpecs2.setCompositeHash(startRestartGroup, currentCompositeKeyHash, setCompositeKeyHash);
            }
            AnimationSpecs2.set(startRestartGroup, ComposeUiNode.Companion.getSetModifier(), materialize);
            // Title gets a start padding of 50.
            Modifier titleModifier = IntrinsicCalc.padding(new SharedElement(0), 50.0f, 0.0f, 0.0f, 0.0f, 14);
            String stringResource = StringResources_androidKt.stringResource(2131952104, startRestartGroup, 0);
            long textColor = focused ? ColorPrimary.PRIMARY_TEXT : ColorPrimary.SECONDARY_TEXT;
            CornerShape fontWeight = CornerShape.STANDARD;
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material.MaterialTheme.<get-typography> (MaterialTheme.kt:105)");
            }
            Typography typography = (Typography) startRestartGroup.consume(TextStyleDefaults.LOCAL_TYPOGRAPHY);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            TextKt.Text(stringResource, titleModifier, textColor, 0L, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, typography.body, startRestartGroup, 1572864, 0, 131000);
            // (dirty >> 3) & 14 moves the this slot's 16/32 into SeasonsSelectorRow's first slot
            // as 2/4.
            SeasonsSelectorRow((dirty >> 3) & 14, startRestartGroup);
            startRestartGroup.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new SeasonsSelectorAction(this, focused, changed, (byte) 1));
        }
    }

    /**
     * Lazy row of seasons: collects the seasons list and the selected season, starts scrolled to
     * the selected season's position, and builds SeasonsRowContent over both collected states. It
     * takes changed before composer, unlike the other composables here, so callers must pass
     * arguments in that order.
     */
    public final void SeasonsSelectorRow(int changed, Composer composer) {
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(-1870651899);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(this) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        boolean forceUpdate = false;
        // Only the this slot (2/4) and the force bit are under mask 3, so the body is skipped only
        // when they read 2.
        if (startRestartGroup.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.ui.DescriptionFeatureSerialContentLoaded.SeasonsSelectorRow (DescriptionFeatureSerialContentLoaded.kt:145)");
            }
            Object rememberedValue = startRestartGroup.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedValue == empty) {
                rememberedValue = ObjectPoolFactory.INSTANCE;
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            FocusRequester focusRequester = new FocusRequester();
            FocusRequester focusRequester2 = new FocusRequester();
            SourceRepository repository = this.state;
            // Both states are collected on each run; their values feed the index below and the
            // state objects themselves go to the row content.
            MutableState collectAction = StateHelpers.collectState(repository.seasons, null, startRestartGroup, 0, 7);
            MutableState collectAction2 = StateHelpers.collectState(repository.selectedSeason, null, startRestartGroup, 0, 7);
            DensityConverter density = (DensityConverter) startRestartGroup.consume(Locals.LOCAL_DENSITY);
            boolean densityChanged = startRestartGroup.changed(density);
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            if (densityChanged || rememberedValue2 == empty) {
                rememberedValue2 = density.roundToPx(238.0f);
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            int intValue = ((Number) rememberedValue2).intValue();
            List list = (List) collectAction.getValue();
            int intValue2 = ((Number) collectAction2.getValue()).intValue();
            // The start index is recomputed when the list or the selected number compares changed;
            // the non-short-circuit | keeps both changed calls running.
            boolean changed2 = startRestartGroup.changed(list) | startRestartGroup.changed(intValue2);
            Object rememberedValue3 = startRestartGroup.rememberedValue();
            if (changed2 || rememberedValue3 == empty) {
                // Finds the selected season number in the list: seasons [1, 2, 3] with selected 3
                // give index 2, while a selected number missing from the list gives -1, which
                // becomes 0.
                Iterator iterator = ((List) collectAction.getValue()).iterator();
                int index = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (((Number) iterator.next()).intValue() == ((Number) collectAction2.getValue()).intValue()) {
                        break;
                    }
                    index++;
                }
                Integer valueOf = index;
                if (index == -1) {
                    valueOf = null;
                }
                rememberedValue3 = valueOf != null ? valueOf.intValue() : 0;
                startRestartGroup.updateRememberedValue(rememberedValue3);
            }
            // Scroll state obtained through KeyState from the start index and the negated offset
            // for 238, the same offset EpisodesSelector gives a season it sees for the first time.
            ListScrollState listState = KeyState.remember(((Number) rememberedValue3).intValue(), -intValue, startRestartGroup, 0);
            // Full-width row; the first requester is attached to it and the second goes to
            // restoreFocus and SeasonsRowContent.
            Modifier rowModifier = FocusModifiers.restoreFocus(FocusRequesterModifierKt.focusRequester(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), focusRequester), focusRequester2);
            PaddingSpec contentPadding = IntrinsicCalc.paddingValues(8.0f, 2);
            SpacedArrangement arrangement = new SpacedArrangement(20.0f, true, new ArrangementSource((byte) 25));
            // The row content is rebuilt when this differs (4 under mask 14) or when either
            // collected state object or the second requester compares changed.
            boolean contentChanged = ((dirty & 14) == 4 ? true : forceUpdate) | startRestartGroup.changed(collectAction) | startRestartGroup.changed(focusRequester2) | startRestartGroup.changed(collectAction2);
            Object rememberedValue4 = startRestartGroup.rememberedValue();
            if (contentChanged || rememberedValue4 == empty) {
                rememberedValue4 = new SeasonsRowContent(collectAction, this, focusRequester2, collectAction2);
                startRestartGroup.updateRememberedValue(rememberedValue4);
            }
            LazyLists.LazyRow(rowModifier, listState, contentPadding, arrangement, null, null, false, null, (Function1) rememberedValue4, startRestartGroup, 24960, 488);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ComposeLambdaDispatcher(this, changed, (byte) 9));
        }
    }

    /**
     * Fixed-height 198 bordered box, full width with 50 horizontal padding and 8 corner rounding,
     * holding a centered column of a 60-size icon, an 8 spacer and the centered message, both
     * drawn in the secondary text color.
     */
    public final void SerialContentStub(String message, ImageHolder imageHolder, Composer composer, int changed) {
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(-424202359);
        int dirtyMessage;
        if ((changed & 6) == 0) {
            dirtyMessage = changed | (startRestartGroup.changed(message) ? 4 : 2);
        } else {
            dirtyMessage = changed;
        }
        // imageHolder is compared with changed unless bit 64 of changed is set, in which case
        // changedInstance compares it by identity; both calls from FeatureWidget set 64.
        int dirty = (changed & 48) == 0 ? dirtyMessage | (((changed & 64) == 0 ? startRestartGroup.changed(imageHolder) : startRestartGroup.changedInstance(imageHolder)) ? 32 : 16) : dirtyMessage;
        // Skipped only at 18 under mask 19: message and imageHolder both read same and no
        // recomposition is forced.
        if (startRestartGroup.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.ui.DescriptionFeatureSerialContentLoaded.SerialContentStub (DescriptionFeatureSerialContentLoaded.kt:285)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier sizeModifier = IntrinsicCalc.paddingSymmetric(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.foundation.layout.SizeKt.height(companion, 198.0f),
                    1.0f), 50.0f, 0.0f, 2);
            Modifier borderModifier = Borders.border(1.0f, ColorPrimary.BORDER, sizeModifier, RoundedShapes.rounded(8.0f));
            FrameHandler boxMeasurePolicy = BoxKt.getBoxMeasurePolicy(Logger3.BOTTOM_LEFT, false);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap currentCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materialize = ComposedModifierKt.materializeModifier(startRestartGroup, borderModifier);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            startRestartGroup.startNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            AnimationSpecs2.set(startRestartGroup, setMeasurePolicy, boxMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            AnimationSpecs2.set(startRestartGroup, setLocals, currentCompositionLocalMap);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (startRestartGroup.getInserting() || !Intrinsics.areEqual(startRestartGroup.rememberedValue(), currentCompositeKeyHash)) {
                AnimationSpecs2.setCompositeHash(startRestartGroup, currentCompositeKeyHash, setCompositeKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            AnimationSpecs2.set(startRestartGroup, setModifier, materialize);
            Modifier align = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE.align(companion, Alignment.Companion.getCenter());
            MeasurePolicy columnMeasurePolicy = ColumnKt.rememberColumnMeasurePolicy(Arrangements.spaceBetweenAlignment, Logger3.LEADING_BIAS, startRestartGroup, 0);
            int currentCompositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap currentCompositionLocalMap2 = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materialize2 = ComposedModifierKt.materializeModifier(startRestartGroup, align);
            // Second node, the column, opened inside the box; it reuses the constructor and
            // setters fetched for the box, so both nodes are written by the same functions.
            startRestartGroup.startNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            AnimationSpecs2.set(startRestartGroup, setMeasurePolicy, columnMeasurePolicy);
            AnimationSpecs2.set(startRestartGroup, setLocals, currentCompositionLocalMap2);
            if (startRestartGroup.getInserting() || !Intrinsics.areEqual(startRestartGroup.rememberedValue(), currentCompositeKeyHash2)) {
                AnimationSpecs2.setCompositeHash(startRestartGroup, currentCompositeKeyHash2, setCompositeKeyHash);
            }
            AnimationSpecs2.set(startRestartGroup, setModifier, materialize2);
            androidx.compose.ui.Alignment.Horizontal centerHorizontally = androidx.compose.ui.Alignment.Companion.getCenterHorizontally();
            Modifier iconModifier = androidx.compose.foundation.layout.SizeKt.size(new ValueKey(centerHorizontally), 60.0f);
            long color = ColorPrimary.SECONDARY_TEXT;
            // imageHolder's slot is shifted from 16/32 down to 2/4 to serve as Icon's
            // first-parameter flags.
            IconView.Icon(imageHolder, null, iconModifier, color, startRestartGroup, 56 | ((dirty >> 3) & 14), 0);
            VerticalSpacersKt.verticalSpacer(8.0f, null, startRestartGroup, 6);
            ValueKey textModifier = new ValueKey(centerHorizontally);
            CornerShape fontWeight = CornerShape.STANDARD;
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material.MaterialTheme.<get-typography> (MaterialTheme.kt:105)");
            }
            Typography typography = (Typography) startRestartGroup.consume(TextStyleDefaults.LOCAL_TYPOGRAPHY);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            TextStyle textStyle = typography.body;
            // The message slot (2/4 under mask 14) passes straight through as Text's first-slot
            // flags, so Text can skip work when the message is unchanged.
            TextKt.Text(message, textModifier, color, 0L, fontWeight, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, textStyle, startRestartGroup, (dirty & 14) | 1572864, 0, 129976);
            // Its boolean result decides whether the trace event opened at the start of the body
            // is ended here.
            if (ColorStateFactory.endNodesAndCheckTrace(startRestartGroup, true, true)) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Restart lambda that re-runs the stub with the same message, image and original
            // flags.
            endRestartGroup.updateScope(new RecomposeAction((byte) 19, changed, this, message, imageHolder));
        }
    }
}
