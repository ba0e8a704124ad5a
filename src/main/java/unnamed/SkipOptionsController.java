/*
 * Decides which skip prompt, for the intro or the titles, to offer during playback and publishes
 * it as an immutable SkipState in a compare-and-set state holder. filterSkippable stores the
 * selected video and keeps only cues of the two skip types. onPositionChanged groups those cues by
 * type, finds a hiding cue and an acting cue for each type, and shows the first type whose ranges
 * contain the position and that is not yet in the state's handled set. A type stays handled until
 * the position leaves its range. When a prompt is shown and a video is selected, a task is
 * launched on the session's scope.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import ru.renritec.player.playoptionsprovider.PlayOptions;

public final class SkipOptionsController implements Annotation2 {
    public final ChronographWrapper analytics;
    /**
     * Cues of the skip types from the last filterSkippable call; empty at first and after reset,
     * which makes onPositionChanged a no-op.
     */
    public List candidates;
    /**
     * Also sets priority: onPositionChanged checks types in this order, so SKIP_INTRO wins over
     * SKIP_TITLES when both qualify.
     */
    public final List skipTypes;
    public final SkipIntroRepository trackRepository;
    public final CommandSink session;
    /**
     * Set by filterSkippable and cleared by reset; while null, a shown prompt still updates the
     * state but launches no task.
     */
    public PlayOptions.Video selectedVideo;
    public final PlayerState player;
    /**
     * Every writer reads the value, builds a copy and calls compareAndSet, retrying if another
     * writer changed the value in between.
     */
    public final MutableState stateFlow;
    public final CoroutineScopeHolder scheduler;

    public SkipOptionsController(
            PlayerState videoPositionProvider,
            CommandSink skipActionsHandler,
            SkipIntroRepository skipTracker,
            ChronographWrapper analytics,
            CoroutineScopeHolder scopeProvider
    ) {
        this.player = videoPositionProvider;
        this.session = skipActionsHandler;
        this.trackRepository = skipTracker;
        this.analytics = analytics;
        this.scheduler = scopeProvider;
        // The initial state has both flags false, empty titles, an empty type set, no current type
        // and no triggers or delays; reset restores the same value.
        this.stateFlow =
                LoadStates.wrapNullable(
                        new SkipState(false, false, "", "", PlayerUtilsKt.toImmutableSet(EmptySet.INSTANCE), null, false, 0, false, 0));
        this.skipTypes =
                DelayHelper2.asList(new SkipPartType[]{SkipPartType.SKIP_INTRO, SkipPartType.SKIP_TITLES});
        this.candidates = EmptyList.INSTANCE;
    }

    /**
     * Returns the first cue whose click action hides the prompt and the first cue
     * whose click action seeks, opens a pop-up or switches the video.
     */
    public static EventParam findBoundaryPair(List list) {
        Object seekCandidate;
        Object hideCandidate;
        Iterator it = ((Iterable) list).iterator();
        while (true) {
            // Reset on every pass so that it is null when the second search begins.
            seekCandidate = null;
            if (!it.hasNext()) {
                hideCandidate = null;
                break;
            }
            hideCandidate = it.next();
            CueMetadata metadata = ((SkipCue) hideCandidate).metadata;
            SkipAction action = null;
            // A cue without metadata or without onClick yields a null action and can never be the
            // hiding cue.
            OnClickData click = metadata != null ? metadata.onClick : null;
            if (click != null) {
                action = click.action;
            }
            if (action == SkipAction.HIDE) {
                break;
            }
        }
        SkipCue hideCue = (SkipCue) hideCandidate;
        Iterator cueIterator = ((Iterable) list).iterator();
        while (cueIterator.hasNext()) {
            Object next = cueIterator.next();
            SkipCue skipCue = (SkipCue) next;
            // A cue counts as the acting cue when its action is any of these three; cues without
            // metadata or onClick give a null action here.
            Iterable actionList =
                    DelayHelper2.asList(
                            new SkipAction[]{
                                    SkipAction.SEEK_EXACTLY,
                                    SkipAction.OPEN_POP_UP,
                                    SkipAction.SWITCH_VIDEO
                            });
            CueMetadata cueMetadata = skipCue.metadata;
            SkipAction cueAction = null;
            if (cueMetadata != null) {
                OnClickData click = cueMetadata.onClick;
                cueAction = click != null ? click.action : null;
            }
            if (CollectionUtils.contains(actionList, cueAction)) {
                seekCandidate = next;
                break;
            }
        }
        SkipCue seekCue = (SkipCue) seekCandidate;
        // Either side may be null: [A HIDE, B SEEK_EXACTLY] gives (A, B), [B] alone gives (null,
        // B), and an empty list gives (null, null).
        return new EventParam(hideCue, seekCue);
    }

    /** True when the position lies inside the show ranges of both cues; missing bounds count as 0. */
    public static boolean isInsideSkipRange(
            final long position, final SkipCue pair, final SkipCue pair2) {
        // A missing cue on either side means there is no range, so the result is false.
        if (pair != null && pair2 != null) {
            CueMetadata firstMeta = pair.metadata;
            CueMetadata secondMeta = pair2.metadata;
            int startFirstPair = firstMeta != null
                    && firstMeta.showPosition != null
                    && firstMeta.showPosition.start != null
                    ? firstMeta.showPosition.start : 0;
            if (position >= startFirstPair) {
                int endFirstPair = firstMeta != null
                        && firstMeta.showPosition != null
                        && firstMeta.showPosition.end != null
                        ? firstMeta.showPosition.end : 0;
                // Example: first range 10000..40000, second 15000..40000; position 20000 passes
                // all four checks, and 12000 fails the second start check.
                if (position <= endFirstPair) {
                    int startSecondPair = secondMeta != null
                            && secondMeta.showPosition != null
                            && secondMeta.showPosition.start != null
                            ? secondMeta.showPosition.start : 0;
                    if (position >= startSecondPair) {
                        int endSecondPair = secondMeta != null
                                && secondMeta.showPosition != null
                                && secondMeta.showPosition.end != null
                                ? secondMeta.showPosition.end : 0;
                        if (position <= endSecondPair) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Remembers the video and replaces candidates with the cues whose type is in skipTypes,
     * keeping their order; called with a video that should be non-null.
     */
    @Override // unnamed.Annotation2
    public final void filterSkippable(List list, PlayOptions.Video options) {
        // Throws NullPointerException for a null video before any field changes.
        options.getClass();
        this.selectedVideo = options;
        Iterable iterable = (Iterable) list;
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            if (CollectionUtils.contains((Iterable) this.skipTypes, ((SkipCue) obj).type)) {
                arrayList.add(obj);
            }
        }
        this.candidates = arrayList;
    }

    /**
     * Recomputes the prompt for a position in milliseconds. It either shows the first qualifying
     * type and launches the shown task, or publishes a hidden state that carries the pruned
     * handled set.
     */
    @Override // unnamed.Annotation2
    public final void onPositionChanged(long positionMs) {
        if (!this.candidates.isEmpty()) {
            MutableState mutableState = this.stateFlow;
            SkipState skipState = (SkipState) mutableState.getValue();
            List list = this.candidates;
            // Groups candidates by type, keeping each type's cues in their original order.
            LinkedHashMap cuesByType = new LinkedHashMap();
            for (Object cue : (Iterable) list) {
                SkipPartType type = ((SkipCue) cue).type;
                Object typeCues = cuesByType.get(type);
                if (typeCues == null) {
                    typeCues = new ArrayList();
                    cuesByType.put(type, typeCues);
                }
                ((List) typeCues).add(cue);
            }
            // Types that left their skip range may be offered again later.
            Set handledTypes = CollectionUtils.toMutableSet(skipState.handledTypes);
            Iterator it = ((Iterable) this.skipTypes).iterator();
            while (it.hasNext()) {
                SkipPartType type = (SkipPartType) it.next();
                List candidateItems = (List) cuesByType.get(type);
                // A type without cues gives (null, null), which is never inside a range, so it is
                // dropped from the handled set.
                if (candidateItems == null) {
                    candidateItems = EmptyList.INSTANCE;
                }

                EventParam eventParam = findBoundaryPair(candidateItems);

                boolean insideSkipRange = isInsideSkipRange(positionMs, (SkipCue) eventParam.first(), (SkipCue) eventParam.second());

                if (!insideSkipRange) {
                    handledTypes.remove(type);
                }
            }
            Iterator typeIterator = ((Iterable) this.skipTypes).iterator();
            SkipCandidate skipInfo;

            while (true) {
                boolean hasNext = typeIterator.hasNext();
                List emptyItems = EmptyList.INSTANCE;
                if (hasNext) {
                    SkipPartType type = (SkipPartType) typeIterator.next();
                    List candidateItems = (List) cuesByType.get(type);
                    if (candidateItems == null) {
                        candidateItems = emptyItems;
                    }

                    EventParam eventParam = findBoundaryPair(candidateItems);

                    SkipCue startItem = (SkipCue) eventParam.first();
                    SkipCue endItem = (SkipCue) eventParam.second();

                    boolean isSelected = handledTypes.contains(type);
                    // At least two cues are needed; a type whose hiding or acting cue is missing
                    // still fails the range check below.
                    boolean isMoreThanOne = candidateItems.size() >= 2;
                    boolean shouldShow = isMoreThanOne && !isSelected;

                    boolean isInsideRange = isInsideSkipRange(positionMs, startItem, endItem);

                    // Example: intro cues [A HIDE 0..30000, B SEEK_EXACTLY 0..30000], intro not
                    // handled, position 5000: intro qualifies and titles is not checked.
                    if (shouldShow && isInsideRange) {
                        skipInfo = new SkipCandidate(type, startItem, endItem);
                        break;
                    }
                } else {
                    // No type qualifies, so the hidden-state branch below runs.
                    skipInfo = null;
                    break;
                }
            }

            if (skipInfo != null) {
                SkipPartType type = (SkipPartType) skipInfo.first();
                final SkipCue skipMinCue = (SkipCue) skipInfo.second();
                final SkipCue skipMaxCue = (SkipCue) skipInfo.third();
                Object value;
                SkipState result;
                // Retry until the state update is applied atomically.
                do {
                    value = mutableState.getValue();
                    SkipState skipState1 = (SkipState) value;
                    String partName;
                    String visibilityLabel;
                    ReadOnlySet immutableVisibleItems;
                    boolean isAutoTriggerLeft;
                    int delayLeft;
                    boolean isAutoTriggerRight;
                    int delayRight;

                    {
                        // The prompt title comes from the hiding cue and the label from the acting
                        // cue; a missing cue, metadata or title gives an empty string.
                        CueMetadata currentMetaStart = skipMinCue != null ? skipMinCue.metadata : null;
                        if (currentMetaStart != null) {
                            partName = currentMetaStart.title;
                        } else {
                            partName = null;
                        }
                        if (partName == null) {
                            partName = "";
                        }
                    }
                    {
                        CueMetadata endMeta = skipMaxCue != null ? skipMaxCue.metadata : null;
                        if (endMeta != null) {
                            visibilityLabel = endMeta.title;
                        } else {
                            visibilityLabel = null;
                        }
                        if (visibilityLabel == null) {
                            visibilityLabel = "";
                        }
                    }
                    {
                        immutableVisibleItems = PlayerUtilsKt.toImmutableSet(handledTypes);
                        // A side auto-triggers only when its cue's trigger action is AUTO_TRIGGER;
                        // its delay is 0 when the trigger or its delay is absent.
                        isAutoTriggerLeft = (skipMinCue != null
                                && skipMinCue.metadata != null
                                && (skipMinCue.metadata.trigger != null)
                                && (skipMinCue.metadata.trigger.action == SkipAction.AUTO_TRIGGER)) ? true : false;
                        delayLeft = skipMinCue != null
                                && skipMinCue.metadata != null
                                && (skipMinCue.metadata.trigger != null)
                                && (skipMinCue.metadata.trigger.delay != null)
                                ? skipMinCue.metadata.trigger.delay : 0;
                    }
                    {
                        isAutoTriggerRight = (skipMaxCue != null
                                && skipMaxCue.metadata != null
                                && (skipMaxCue.metadata.trigger != null)
                                && (skipMaxCue.metadata.trigger.action == SkipAction.AUTO_TRIGGER)) ? true : false;
                        delayRight =
                                skipMaxCue != null
                                        && skipMaxCue.metadata != null
                                        && (skipMaxCue.metadata.trigger != null)
                                        && (skipMaxCue.metadata.trigger.delay != null)
                                        ? skipMaxCue.metadata.trigger.delay : 0;
                    }
                    // Shows the prompt (first flag true) and passes false for the flag that
                    // dismissSkipPrompt sets; the stored type set is the local handled set built
                    // above.
                    result = SkipState.copy(
                            skipState1,
                            true,
                            false,
                            partName,
                            visibilityLabel,
                            immutableVisibleItems,
                            type,
                            isAutoTriggerLeft,
                            delayLeft,
                            isAutoTriggerRight,
                            delayRight,
                            2
                    );
                } while (!mutableState.compareAndSet(value, result));

                // Read after the state is published, so a missing video skips only the launch, not
                // the visible prompt.
                List currentCandidates = this.candidates;
                PlayOptions.Video video = this.selectedVideo;
                if (video == null) {
                    return;
                }

                SessionController2 sessionController = (SessionController2) this.session;
                // These calls throw NullPointerException for a null type or candidate list before
                // the task starts.
                type.getClass();
                currentCandidates.getClass();
                // Starts SkipPromptShownTask on the session's scope with the type, the session,
                // the video and the current candidate list.
                CoroutineUtils.launch(sessionController.scope, null, null,
                        new SkipPromptShownTask(type, sessionController, video, currentCandidates, null), 3);
                return;
            }
            // Nothing qualifies: the prompt is hidden with no type and no triggers, and the pruned
            // handled set is stored.
            Object value2;
            do {
                value2 = mutableState.getValue();
            } while (!mutableState.compareAndSet(
                    value2,
                    SkipState.copy(
                            (SkipState) value2,
                            false,
                            false,
                            null,
                            null,
                            PlayerUtilsKt.toImmutableSet(handledTypes),
                            null,
                            false,
                            0,
                            false,
                            0,
                            972
                    )
            ));
        }
    }

    /**
     * Hides the prompt and sets the dismissed flag; returns early when dismissed is already set,
     * so repeated calls do not write the state again.
     */
    public final void dismissSkipPrompt() {
        Object value;
        MutableState mutableState = this.stateFlow;
        if (((SkipState) mutableState.getValue()).dismissed) {
            return;
        }
        do {
            value = mutableState.getValue();
        } while (!mutableState.compareAndSet(value,
                SkipState.copy((SkipState) value, false, true, null, null, null, null, false, 0, false, 0, 1021)));
    }

    /**
     * Adds skipType to the handled set and hides the prompt, so onPositionChanged does not offer
     * that type again until the position leaves its range.
     */
    public final void showSkipType(SkipPartType skipType) {
        Object value;
        MutableState mutableState;
        SkipState updatedState;

        do {
            mutableState = this.stateFlow;
            value = mutableState.getValue();
            SkipState currentState = (SkipState) value;
            updatedState =
                    SkipState.copy(
                            currentState,
                            false,
                            false,
                            null,
                            null,
                            PlayerUtilsKt.toImmutableSet(PlayerUtilsKt.plusElement(skipType, currentState.handledTypes)),
                            null,
                            false,
                            0,
                            false,
                            0,
                            1006);
        } while (!mutableState.compareAndSet(value, updatedState));
    }

    /**
     * Clears candidates and video, so onPositionChanged does nothing until filterSkippable runs
     * again; session must be a SessionController2 or the cast fails.
     */
    @Override // unnamed.Annotation2
    public final void reset() {
        this.candidates = EmptyList.INSTANCE;
        this.selectedVideo = null;
        SessionController2 sessionController2 = (SessionController2) this.session;
        // Sets all five session flags to true before the state is replaced.
        sessionController2.isReady = true;
        sessionController2.isActive = true;
        sessionController2.isVisible = true;
        sessionController2.isEnabled = true;
        sessionController2.isPaused = true;
        Object value;
        MutableState mutableState;
        do {
            mutableState = this.stateFlow;
            value = mutableState.getValue();
        } while (!mutableState.compareAndSet(value,
                new SkipState(false, false, "", "", PlayerUtilsKt.toImmutableSet(EmptySet.INSTANCE), null, false, 0, false, 0)));
    }
}
