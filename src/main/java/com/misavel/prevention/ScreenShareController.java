/*
 * Tracks Android displays and reports their changes as queued events. It covers the initial
 * snapshot, additions and removals, each sent as a ScreenShareEvent through pipeline, and it
 * reports progress as ScreenShareResult values to a callback. An InitEvent starts it and registers
 * a display listener on a background HandlerThread. onRefresh checks config and preferences, sends
 * Init once, and refreshes displays when the check interval changes. enqueue nudges sender with
 * StartAction, and each PacketIdMessage then pairs the oldest queued event with a packet id.
 * Delivery results become Success or ResendAfterNetworkError. knownDisplayIds, pendingEvents and
 * pendingPackets are shared by the message handler and the listener callbacks.
 */
package com.misavel.prevention;

import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Display;

import com.misavel.prevention.mobile.kit.results.KfpResult;
import com.misavel.prevention.mobile.kit.results.ScreenShareResult;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.time.DurationUnit;
import unnamed.Objects2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import unnamed.OneArgFunction;
import kotlin.coroutines.Continuation;
import unnamed.t84;
import kotlin.Unit;
import kotlin.time.DurationKt;

public final class ScreenShareController extends BaseInitFlow implements DisplayManager.DisplayListener {
    public static final Companion Companion = new Companion();
    public static final int MAX_PENDING = 8;
    /**
     * Id from IdRegistry that tags StartedState messages for this controller.
     */
    public static final int DEFAULT_ID = IdRegistry.companion.nextId();
    public final DisplayManager displayManager;
    /**
     * False until the first refreshDisplays sends the INITIAL_DISPLAYS snapshot; every later
     * refresh polls for differences instead.
     */
    public boolean initialized;
    public final IdRegistry scope5;
    public final BaseEvent2 stateStore;
    public final CommonEventState sender;
    public final ControllerBase pipeline;
    public final Clock clock;
    public final ResultSink listenerHolder;
    /**
     * Ids of packets sent but not yet confirmed delivered; insertion order is kept.
     */
    public final Set pendingPackets;
    /**
     * Display ids seen at the last poll or listener callback; pollDisplays compares the current
     * displays against this set.
     */
    public final HashSet knownDisplayIds;
    /**
     * FIFO queue of display events waiting for a packet id.
     */
    public final Queue pendingEvents;
    /**
     * Last check interval read from config. It starts at 0, so the first onRefresh with a nonzero
     * interval triggers refreshDisplays.
     */
    public long lastUpdate;
    /**
     * Thread whose looper receives the display listener callbacks; it is started in start.
     */
    public final HandlerThread handlerThread;
    public Handler handler;
    /**
     * Makes start run its setup at most once.
     */
    public final AtomicBoolean started;
    public OneArgFunction callback;
    /**
     * Makes sure the Init result is reported at most once.
     */
    public final AtomicBoolean initSent;
    /**
     * Time of the last refreshDisplays run, used for throttling; 0 means it has never run.
     */
    public long lastCheckTime;
    public static final int getDefaultId() {
        return DEFAULT_ID;
    }
    public ScreenShareController(Clock clock, DisplayManager displayManager, IdRegistry scope5, BaseEvent2 stateStore, CommonEventState sender, ControllerBase pipeline, ActionHandler actionHandler, ResultSink listenerHolder, DefaultScope defaultScope, PreferencesController preferencesController) {
        super(actionHandler, defaultScope, preferencesController);
        clock.getClass();
        scope5.getClass();
        stateStore.getClass();
        sender.getClass();
        pipeline.getClass();
        actionHandler.getClass();
        listenerHolder.getClass();
        defaultScope.getClass();
        preferencesController.getClass();

        this.clock = clock;
        this.displayManager = displayManager;
        this.scope5 = scope5;
        this.stateStore = stateStore;
        this.sender = sender;
        this.pipeline = pipeline;
        this.listenerHolder = listenerHolder;
        this.pendingPackets = new LinkedHashSet<>();
        this.knownDisplayIds = new HashSet<>();
        this.pendingEvents = new LinkedList<>();
        this.lastUpdate = 0L;
        this.handlerThread = new HandlerThread("V7:HandlerThread");
        this.started = new AtomicBoolean(false);
        this.initSent = new AtomicBoolean(false);
        this.lastCheckTime = 0L;
    }
    /**
     * Routes known events to their handlers and passes all others to the base class.
     * COROUTINE_SUSPENDED from the base is returned so the coroutine resumes later; every other
     * path completes at once with Unit.
     */
    @Override
    public Object handleMessage(Event event, Actor actor, Continuation continuation) {
        if (event instanceof BaseInitFlow.InitEvent) {
            start(((BaseInitFlow.InitEvent) event).getResultCallback());
        } else if (event instanceof SessionContext) {
            onLifecycle(((SessionContext) event).getStore());
        } else if (event instanceof StartedState) {
            pollDisplays();
        } else if (event instanceof PacketIdMessage) {
            sendNextPacket(((PacketIdMessage) event).getPacketId());
        } else if (event instanceof ResultEvent) {
            handleResult(((ResultEvent) event).getResult());
        } else {
            Object invoke = super.handleMessage(event, actor, continuation);
            if (invoke == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return invoke;
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object onRefresh(Continuation continuation) {
        if (!getConfig().getScreenShareEventEnabled()) {
            // Default call: clearCallback becomes true, so after DisabledInConfig no later result
            // reaches the callback.
            sendResult$default(this, ScreenShareResult.DisabledInConfig.INSTANCE, false, 2, null);
            return Unit.INSTANCE;
        }

        if (initSent.compareAndSet(false, true)) {
            // clearCallback false keeps the callback for later results.
            sendResult((ScreenShareResult) ScreenShareResult.Init.INSTANCE, false);
        }

        if (Objects2.areEqual(getPreferences().isBadRegion(), Boolean.TRUE)) {
            sendResult$default(this, ScreenShareResult.BadRegion.INSTANCE, false, 2, null);
            // StartedState is sent through scope5; when a StartedState reaches handleMessage, it
            // runs pollDisplays.
            send(new TaggedEventCopy(StartedState.INSTANCE), scope5);
            return Unit.INSTANCE;
        }

        if (getPreferences().isDeactivated()) {
            sendResult$default(this, ScreenShareResult.KfpNotActivated.INSTANCE, false, 2, null);
            send(new TaggedEventCopy(StartedState.INSTANCE), scope5);
            return Unit.INSTANCE;
        }

        // Example: lastUpdate 0 and a configured interval of 5000 differ, so 5000 is stored and
        // displays are refreshed. The next onRefresh with 5000 skips straight to drainQueue.
        if (lastUpdate != getConfig().getScreenShareCheckInterval()) {
            lastUpdate = getConfig().getScreenShareCheckInterval();
            refreshDisplays();
        }
        // Re-nudges sender when events are still queued, for example ones enqueued while isReady
        // was false.
        drainQueue();
        return Unit.INSTANCE;
    }
    /**
     * Finds differences between the current displays and knownDisplayIds. Example: known {0,2} and
     * current {0,1} enqueue ADDED for 1 and REMOVED for 2, and the known set becomes {0,1}. With
     * no DisplayManager or a null display array, nothing happens.
     */
    public final void pollDisplays() {
        Display[] displays;
        DisplayManager displayManager = this.displayManager;
        if (displayManager != null) {
            displays = displayManager.getDisplays();
        } else {
            displays = null;
        }
        if (displays != null) {
            HashSet visited = new HashSet<>();
            for (Display display : displays) {
                int displayId = display.getDisplayId();
                visited.add(Integer.valueOf(displayId));
                if (!knownDisplayIds.contains(Integer.valueOf(displayId))) {
                    enqueue(new ScreenShareEventData(displays, DisplayState.ON_DISPLAY_ADDED, displayId));
                }
            }
            // After removing every current id, only ids that have disappeared are left, and each
            // of them gets a REMOVED event.
            knownDisplayIds.removeAll(visited);
            Iterator it = knownDisplayIds.iterator();
            it.getClass();
            while (it.hasNext()) {
                Object next = it.next();
                next.getClass();
                int intValue = ((Number) next).intValue();
                enqueue(new ScreenShareEventData(displays, DisplayState.ON_DISPLAY_REMOVED, intValue));
            }
            updateKnownDisplays(displays);
        }
    }
    public final void refreshDisplays() {
        if (isInactive()) {
            return;
        }
        // lastCheckTime 0 means no earlier run, so the throttle below is skipped on the first
        // call.
        long lastCheck = this.lastCheckTime;
        // Runs at most once per second
        if (lastCheck != 0L && t84.c(t84.h(t84.now(clock), t84.m(lastCheck)), DurationKt.toDuration(1, DurationUnit.SECONDS)) < 0) {
            return;
        }
        this.lastCheckTime = t84.now(clock);
        if (!this.initialized) {
            Display[] displays;
            DisplayManager displayManager = this.displayManager;
            if (displayManager != null) {
                displays = displayManager.getDisplays();
            } else {
                displays = null;
            }
            updateKnownDisplays(displays);
            // The first run reports every current display at once, with display id 0 as a
            // placeholder.
            enqueue(new ScreenShareEventData(displays, DisplayState.INITIAL_DISPLAYS, 0));
            // Sends a TimedEvent3 carrying StartedState, with the configured interval (lastUpdate)
            // as its time value, so that pollDisplays runs when it arrives.
            send(new TimedEvent3(this.lastUpdate, StartedState.INSTANCE), this.scope5);
            this.initialized = true;
            return;
        }
        pollDisplays();
    }
    /**
     * True unless the base class reports started, the feature is enabled, the region is not marked
     * bad, and the SDK is not deactivated.
     */
    public final boolean isInactive() {
        if (isStarted() && getConfig().getScreenShareEventEnabled() && !Objects2.areEqual(getPreferences().isBadRegion(), Boolean.TRUE) && !getPreferences().isDeactivated()) {
            return false;
        } else {
            return true;
        }
    }
    public final void drainQueue() {
        if (!pendingEvents.isEmpty()) {
            send(StartAction.instance, sender);
        }
    }
    /**
     * Runs on handlerThread. The id is recorded before enqueueing, so a later poll does not report
     * the same display again.
     */
    @Override
    public void onDisplayAdded(int displayId) {
        if (isInactive()) {
            return;
        }
        Display[] displays;
        DisplayManager displayManager = this.displayManager;
        if (displayManager != null) {
            this.knownDisplayIds.add(Integer.valueOf(displayId));
            displays = displayManager.getDisplays();
            enqueue(new ScreenShareEventData(displays, DisplayState.ON_DISPLAY_ADDED, displayId));
        }
    }

    @Override
    public void onDisplayRemoved(int displayId) {
        if (isInactive()) {
            return;
        }
        Display[] displays;
        DisplayManager displayManager = this.displayManager;
        if (displayManager != null) {
            this.knownDisplayIds.remove(Integer.valueOf(displayId));
            displays = displayManager.getDisplays();
            enqueue(new ScreenShareEventData(displays, DisplayState.ON_DISPLAY_REMOVED, displayId));
        }
    }

    @Override
    public void onDisplayChanged(int displayId) {
    }
    /**
     * Runs its setup on the first call only. With a DisplayManager, it stores the callback,
     * signals listenerHolder and stateStore, starts the base flow and the thread, and registers
     * this listener. Without one, it reports NoDisplayManager, but started stays true, so every
     * later call reports AlreadyInit.
     */
    private final void start(OneArgFunction callback) {
        if (started.compareAndSet(false, true)) {
            DisplayManager displayManager = this.displayManager;
            if (displayManager != null) {
                this.callback = callback;
                send(ReadySignal.INSTANCE, this.listenerHolder);
                send(EmptyState.instance, this.stateStore);
                start();
                this.handlerThread.start();
                // The Handler must be created after handlerThread.start(); before the thread runs,
                // getLooper returns null.
                displayManager.registerDisplayListener(this, this.handler = new Handler(this.handlerThread.getLooper()));
                return;
            } else if (callback != null) {
                callback.invoke(ScreenShareResult.NoDisplayManager.INSTANCE);
                return;
            }
        } else if (callback != null) {
            callback.invoke(ScreenShareResult.AlreadyInit.INSTANCE);
            return;
        }
        return;
    }
    /**
     * Matches a delivery result to a sent packet by its header counter. A confirmed packet is
     * removed and reports Success, which clears the callback. A failed one stays pending and
     * reports ResendAfterNetworkError while keeping the callback.
     */
    private final void handleResult(KfpResult kfpResult) {
        if (kfpResult instanceof KfpResult.PacketDelivered) {
            if (pendingPackets.remove(((KfpResult.PacketDelivered) kfpResult).getPacket().getHeaders().getCounter())) {
                sendResult$default(this, ScreenShareResult.Success.INSTANCE, false, 2, null);
            }
        } else if (kfpResult instanceof KfpResult.PacketNotDelivered) {
            if (pendingPackets.contains(((KfpResult.PacketNotDelivered) kfpResult).getPacket().getHeaders().getCounter())) {
                sendResult(ScreenShareResult.ResendAfterNetworkError.INSTANCE, false);
            }
        }
    }
    // Bit 2 of the mask makes clearCallback default to true
    public static void sendResult$default(ScreenShareController controller, ScreenShareResult screenShareResult, boolean clearCallback, int mask, Object unused) {
        controller.sendResult(screenShareResult, (mask & 2) != 0 ? true : clearCallback);
    }
    /**
     * Only FOREGROUND triggers a refresh, and that refresh is still subject to the one-second
     * throttle.
     */
    private final void onLifecycle(AppState state) {
        switch (state) {
            case FOREGROUND:
                refreshDisplays();
                return;
            default:
                return;
        }
    }
    /**
     * Events are queued every time; sender is nudged at once only when the base class reports
     * ready, and otherwise drainQueue nudges it on the next onRefresh.
     */
    public final void enqueue(ScreenShareEventData screenShareEventData) {
        pendingEvents.add(screenShareEventData);
        if (isReady()) {
            send(StartAction.instance, sender);
        }
    }
    /**
     * Sends one queued event per packet id, oldest first. The id is recorded in pendingPackets
     * before sending so that handleResult can match it; with an empty queue, the id is ignored and
     * not recorded.
     */
    public final void sendNextPacket(int packetId) {
        ScreenShareEventData eventData = (ScreenShareEventData) pendingEvents.poll();
        if (eventData != null) {
            pendingPackets.add(packetId);
            send(new ResultEvent2(new ScreenShareEvent(eventData, packetId, getCommonParameters())), pipeline);
        }
    }
    /**
     * Calls the callback if one is set, then drops it when clearCallback is true; after that,
     * later results go nowhere.
     */
    public final void sendResult(ScreenShareResult screenShareResult, boolean clearCallback) {
        OneArgFunction callback = this.callback;
        if (callback != null) {
            callback.invoke(screenShareResult);
        }
        if (clearCallback) {
            this.callback = null;
        }
    }
    /**
     * Replaces the known set with the given displays' ids; a null array leaves the set empty.
     */
    public final void updateKnownDisplays(Display[] displays) {
        knownDisplayIds.clear();
        if (displays != null) {
            for (Display display : displays) {
                knownDisplayIds.add(display.getDisplayId());
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }
    }

    /**
     * Shared message tagged with DEFAULT_ID; when handleMessage receives it, it runs pollDisplays.
     */
    public static final class StartedState extends IdRegistry.TaggedEvent {
        public static final StartedState INSTANCE = new StartedState();

        public StartedState() {
            super(ScreenShareController.getDefaultId());
        }
    }
}
