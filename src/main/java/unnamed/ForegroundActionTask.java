/*
 * Runs one of several unrelated actions chosen by the mode byte, reading its four untyped slots
 * with casts whose types depend on that mode. Mode 0 handles a voice search stop, mode 1 starts a
 * range load when the bounds change, and mode 2 resumes interactive playback at a chosen position.
 * Modes 3 and 4 set a bottom sheet's animation specs and handle its dismissal, mode 5 runs two
 * actions around a listener call, and any other value moves a WorkManager job to the foreground. A
 * slot that holds the wrong type for its mode fails with ClassCastException on invoke.
 */
package unnamed;

import ru.renritec.app.manager.analytics.AnalyticsProvider;
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

import java.util.Map;
import java.util.UUID;

import ru.renritec.speechrecognition.tv.internal.SpeechRecognizerViewModel;
import kotlin.Unit;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.MutableState;
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions;
import androidx.work.impl.foreground.ForegroundProcessor;

public final class ForegroundActionTask implements NoArgAction {
    public final byte mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Fixes the mode to 2 and stores awaitResult in the fourth slot and playbackState in the
     * third, which is the order case 2 reads them back in.
     */
    public ForegroundActionTask(NoArgAction onResume, AnnotationManager playbackView,
                                State awaitResult, State playbackState) {
        mode = 2;
        this.first = onResume;
        this.second = playbackView;
        this.fourth = awaitResult;
        this.third = playbackState;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                SearchViewModel5 searchViewModel5 = (SearchViewModel5) this.first;
                FocusRequester focusRequester = (FocusRequester) this.second;
                SearchHost searchHost = (SearchHost) this.third;
                State focusState = (State) this.fourth;
                Object value = focusState.getValue();
                // While listening, the search is cleared and focus goes back to the requester;
                // otherwise a stop event is logged and the recognizer is told to stop.
                if (((SearchUiState) value).isListening) {
                    searchViewModel5.clearSearch();
                    FocusRequester.a(focusRequester);
                } else {
                    SearchViewState searchPreferences = (SearchViewState) searchViewModel5.searchPreferences.getValue();
                    EventParam[] eventParam = new EventParam[2];
                    String authorId = searchViewModel5.authorId;
                    AnalyticsProvider analyticsSource = ((SearchViewStateImpl) searchPreferences).analyticsSource;
                    TvAnalyticsEventsEnum analyticsEvent7 = TvAnalyticsEventsEnum.SEARCH_CHANNEL;
                    AnalyticsParam analyticsParam = AnalyticsParam.ACTION;
                    AnalyticsActions paramValue = AnalyticsActions.CLICK_VOICE_SEARCH_STOP;
                    eventParam[0] = new EventParam(analyticsParam, paramValue);
                    AnalyticsParam analyticsParamExt = AnalyticsParam.CHANNEL_ID;
                    eventParam[1] = new EventParam(analyticsParamExt, authorId);
                    // The event carries two parameters: ACTION set to CLICK_VOICE_SEARCH_STOP and
                    // CHANNEL_ID set to the view model's authorId.
                    Map eventParams = MapUtils2.mapOf(eventParam);
                    // analyticsSource must also be an AnalyticsProvider, or this cast throws.
                    AnalyticsProvider analyticsTracker = (AnalyticsProvider) analyticsSource;
                    analyticsTracker.sendEvent(analyticsEvent7, eventParams);
                    SpeechRecognizerViewModel speechViewModel = searchHost.getSpeechViewModel();
                    // With no speech view model, only the analytics event is sent.
                    if (speechViewModel != null) {
                        speechViewModel.handleAction(Bias.STOP);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Number number = (Number) this.first;
                RangeHolder rangeHolder = (RangeHolder) this.second;
                Number number1 = (Number) this.third;
                RangeOwner rangeOwner = (RangeOwner) this.fourth;
                // Boxed Number.equals also compares types, so an Integer 5 and a Long 5 count as a
                // change and restart the load.
                if ((!number.equals(rangeHolder.lastLow) || !number1.equals(rangeHolder.lastHigh))) {
                    rangeHolder.lastLow = number;
                    rangeHolder.lastHigh = number1;
                    // The new job is stored on the holder, loadingState is set to true, and the
                    // holder is flagged dirty but not loading. When both bounds match the previous
                    // call, nothing happens.
                    RangeJob rangeJob = new RangeJob(rangeOwner, rangeHolder.dispatchScope, number, number1, null);
                    rangeHolder.job = rangeJob;
                    State loadingState = rangeHolder.owner.loadingState;
                    Boolean valueTrue = Boolean.TRUE;
                    ((MutableState) loadingState).setValue(valueTrue);
                    rangeHolder.isLoading = false;
                    rangeHolder.isDirty = true;
                }
                return Unit.INSTANCE;
            }
            case 2: {
                NoArgAction resume = (NoArgAction) this.first;
                AnnotationManager playbackView = (AnnotationManager) this.second;
                State awaitState = (State) this.fourth;
                State playbackState = (State) this.third;
                // The action held in awaitState runs before resume, so its effect happens first.
                NoArgAction onResume = (NoArgAction) awaitState.getValue();
                onResume.invoke();
                resume.invoke();
                InteractiveState state = (InteractiveState) playbackState.getValue();
                // Requires at least one available choice; playback seeks to the first choice's
                // targetPositionMs.
                InteractiveChoice firstChoice = (InteractiveChoice) state.availableChoices.get(0);
                long durationMs = firstChoice.targetPositionMs;
                AnnotationManager.seekTo(playbackView, durationMs, 0, 4);
                return Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.material3.SheetState state = (androidx.compose.material3.SheetState) this.first;
                AnimationDefaults defaultExpandSpec = (AnimationDefaults) this.second;
                AnimationDefaults defaultCollapseSpec = (AnimationDefaults) this.third;
                AnimationDefaults defaultHideSpec = (AnimationDefaults) this.fourth;
                // Copies the three specs into the sheet state's fields e, f and c, in that order.
                state.e = defaultExpandSpec;
                state.f = defaultCollapseSpec;
                state.c = defaultHideSpec;
                return Unit.INSTANCE;
            }
            case 4: {
                androidx.compose.material3.SheetState sheetState = (androidx.compose.material3.SheetState) this.first;
                kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.second;
                Animatable2 backProgress = (Animatable2) this.third;
                NoArgAction onDismiss = (NoArgAction) this.fourth;
                MutableState sheetValue = (MutableState) sheetState.d.g;
                Object value = sheetValue.getValue();
                // Only an expanded sheet that also has a PartiallyExpanded anchor is moved back
                // without dismissal. In that case back progress is reset and SheetStateAwaiter
                // runs, each in its own coroutine.
                if (((androidx.compose.material3.SheetValue) value) == androidx.compose.material3.SheetValue.Expanded) {
                    AnchorSet anchor = sheetState.d.e();
                    androidx.compose.material3.SheetValue sheetValue1 = androidx.compose.material3.SheetValue.PartiallyExpanded;
                    Map positions = anchor.positions;
                    boolean partiallyExpanded = positions.containsKey(sheetValue1);
                    if (partiallyExpanded) {
                        CoroutineLauncher.launch(scope, null, null, new ResetBackProgressCollector(backProgress, null), 3);
                        CoroutineLauncher.launch(scope, null, null, new SheetStateAwaiter(sheetState, null), 3);
                        return Unit.INSTANCE;
                    }
                }
                // Every other case launches SheetStateAwaiter2 and attaches a CompletionCallback
                // built from onDismiss to the returned job through x.
                CoroutineLauncher.launch(scope, null, null, new SheetStateAwaiter2(sheetState, null), 3)
                        .x(new CompletionCallback(onDismiss, (byte) 10));
                return Unit.INSTANCE;
            }
            case 5: {
                Object current = this.first;
                NoArgAction launchScope = (NoArgAction) current;
                OneArgFunction playbackListener = (OneArgFunction) this.second;
                State flowState = (State) this.third;
                NoArgAction awaitAction = (NoArgAction) this.fourth;
                // The order is fixed: the first action runs, then the listener gets the state's
                // current value, then the fourth action runs.
                launchScope.invoke();
                Object stateValue = flowState.getValue();
                playbackListener.invoke(stateValue);
                awaitAction.invoke();
                return Unit.INSTANCE;
            }
            // Any mode outside 0 to 5, negative bytes included, ends up here. The slots hold the
            // foreground processor, the work's UUID, the foreground info and a Context.
            default: {
                ForegroundProcessor foregroundProcessor = (ForegroundProcessor) this.first;
                UUID uuid = (UUID) this.second;
                ra5 foregroundInfo = (ra5) this.third;
                Context context = (Context) this.fourth;
                String id = uuid.toString();
                cdg workSpec = foregroundProcessor.workStore.h(id);
                // Continues only when h finds a record for the id and that record's field b is not
                // empty; otherwise throwIllegalStateMessage is called with the setForegroundAsync
                // message.
                if (workSpec != null && !HashUtils.isNullOrEmpty(workSpec.b)) {
                    WorkProcessor workProcessor = foregroundProcessor.workProcessor;
                    // The work processor's lock guards enqueuedWorks, foregroundWorks and the wake
                    // lock together, so moving the work between the maps and acquiring the wake
                    // lock happen as one step.
                    synchronized (workProcessor.lock) {
                        Logger3.getInstance().getClass();
                        OuterState removed = (OuterState) workProcessor.enqueuedWorks.remove(id);
                        // A work that is not in enqueuedWorks is skipped inside the lock, but the
                        // ACTION_NOTIFY intent below is still sent.
                        if (removed != null) {
                            // The wake lock is acquired only when none is held yet, so several
                            // works moved to the foreground share one wake lock.
                            if (workProcessor.wakeLock == null) {
                                (workProcessor.wakeLock = o5g.a(workProcessor.context, "ProcessorForegroundLck")).acquire();
                            }
                            workProcessor.foregroundWorks.put(id, removed);
                            androidx.work.impl.model.WorkSpec spec = removed.workSpec;
                            androidx.work.impl.model.WorkGenerationalId generationalId = androidx.work.impl.model.WorkSpecKt.generationalId(spec);
                            Context context1 = workProcessor.context;
                            Intent notifyIntent = ForegroundIntents.createNotifyIntent(context1, generationalId, foregroundInfo);
                            Context currContext = workProcessor.context;
                            // From API 26 the notify intent goes through
                            // ServiceStarter.startForeground; older releases use a plain
                            // startService.
                            if (Build.VERSION.SDK_INT >= 26) {
                                ServiceStarter.startForeground(currContext, notifyIntent);
                            } else {
                                currContext.startService(notifyIntent);
                            }
                        }
                    }
                    androidx.work.impl.model.WorkSpec workSpec1 = workSpec;
                    androidx.work.impl.model.WorkGenerationalId genId = androidx.work.impl.model.WorkSpecKt.generationalId(workSpec1);
                    int intentMode = ForegroundIntents.mode;
                    int notificationId = foregroundInfo.a;
                    int serviceType = foregroundInfo.b;
                    // Sends ACTION_NOTIFY to SystemForegroundService with the notification id, the
                    // service type, the notification and the work's generational id, split into
                    // KEY_WORKSPEC_ID and KEY_GENERATION.
                    Intent intent1 = new Intent(context, SystemForegroundService.class);
                    intent1.setAction("ACTION_NOTIFY");
                    intent1.putExtra("KEY_NOTIFICATION_ID", notificationId);
                    intent1.putExtra("KEY_FOREGROUND_SERVICE_TYPE", serviceType);
                    intent1.putExtra("KEY_NOTIFICATION", foregroundInfo.c);
                    String workSpecId = genId.a;
                    intent1.putExtra("KEY_WORKSPEC_ID", workSpecId);
                    int generation = genId.b;
                    intent1.putExtra("KEY_GENERATION", generation);
                    context.startService(intent1);
                } else {
                    MultiAdapter.throwIllegalStateMessage("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                }
                // This mode returns null, where every other mode returns Unit.INSTANCE.
                return null;
            }
        }
    }

    /**
     * General constructor; the caller picks the mode and must order the slots as that mode's case
     * expects.
     */
    public ForegroundActionTask(Object first, Object second, Object third, Object fourth, byte mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
