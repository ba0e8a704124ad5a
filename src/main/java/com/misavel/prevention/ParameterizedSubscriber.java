/*
 * Actor that gathers up to three inputs, a config, packet data and preferences, each from an
 * optional collaborator, and calls onRefresh only once every present collaborator has delivered
 * its input and no re-request is outstanding. start sends each collaborator a message; replies
 * come back through handleMessage, which routes them to setConfig, setCommonParameters or
 * onSignal, each of which stores the value and then calls refresh. Suspending steps follow the
 * coroutine convention: COROUTINE_SUSPENDED is passed straight up, anything else ends in Unit.
 */
package com.misavel.prevention;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DefaultValues;
import unnamed.Objects2;
import kotlin.Unit;

public abstract class ParameterizedSubscriber extends Actor {
    public Config config;
    public EventPacketData commonParameters;
    public MainPreferences preferences;
    /**
     * Last seen deactivated state of the preferences; starts false.
     */
    public boolean lastState;
    /**
     * configPending and paramsPending are set when a fresh config or packet data has been
     * requested and block isReady until the matching reply arrives.
     */
    public boolean configPending;
    public boolean paramsPending;
    public boolean started;
    public final ActionHandler initCallback;
    public final DefaultScope resultCallback;
    public final PreferencesController actionCallback;

    public ParameterizedSubscriber(ActionHandler handler, DefaultScope scope, PreferencesController controller, CoroutineContext context, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2 and 4 of mask null the collaborators; bit 8 swaps context for
        // DefaultValues.defaultOptions, which is what the mask 8 from the subclasses relies on.
        this((mask & 1) != 0 ? null : handler, (mask & 2) != 0 ? null : scope, (mask & 4) != 0 ? null : controller, (mask & 8) != 0 ? DefaultValues.defaultOptions : context);
    }

    public ParameterizedSubscriber(ActionHandler handler, DefaultScope scope, PreferencesController controller, CoroutineContext context) {
        super(context);
        context.getClass();
        initCallback = handler;
        resultCallback = scope;
        actionCallback = controller;
    }

    /**
     * Routes WrappedValue to setConfig, SessionEvent to onSignal and PayloadEvent2 to
     * setCommonParameters; any other event goes to the Actor base handler.
     */
    public static Object dispatchAction(ParameterizedSubscriber subscriber, Event action, Actor sender, Continuation continuation) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (action instanceof WrappedValue) {
            Object assignConfig = subscriber.setConfig(((WrappedValue) action).getValue(), continuation);
            if (assignConfig == suspended) {
                return assignConfig;
            }
            return Unit.INSTANCE;
        }
        if (action instanceof SessionEvent) {
            Object onSignal = subscriber.onSignal(((SessionEvent) action).getSession(), continuation);
            if (onSignal == suspended) {
                return onSignal;
            }
            return Unit.INSTANCE;
        }
        if (action instanceof PayloadEvent2) {
            Object commonParameters2 = subscriber.setCommonParameters(((PayloadEvent2) action).getPayload(), continuation);
            if (commonParameters2 == suspended) {
                return commonParameters2;
            }
            return Unit.INSTANCE;
        }
        Object onEvent = subscriber.superHandleMessage(action, sender, continuation);
        if (onEvent == suspended) {
            return onEvent;
        }
        return Unit.INSTANCE;
    }

    /**
     * Only a MainPreferences session updates state; other signals go to handleSignal, which
     * returns Unit without effect unless overridden.
     */
    public final Object onSignal(Signal session, Continuation continuation) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (session instanceof MainPreferences) {
            setPreferences((MainPreferences) session);
            // Re-requests inputs only on a change from deactivated to active. Trace: with
            // lastState false, deactivated prefs send nothing and set lastState true; then active
            // prefs send StartedState and IdleEvent2 to whichever collaborators exist, mark them
            // pending and set lastState false, so the refresh below waits for new replies.
            if (lastState != getPreferences().isDeactivated()) {
                if (lastState) {
                    if (initCallback != null) {
                        configPending = true;
                        send(StartedState.instance, initCallback);
                    }
                    if (resultCallback != null) {
                        paramsPending = true;
                        send(IdleEvent2.INSTANCE, resultCallback);
                    }
                }
                lastState = getPreferences().isDeactivated();
            }
            // Runs even when the state did not change, so each new preferences object can trigger
            // onRefresh.
            Object refresh = refresh(continuation);
            if (refresh == suspended) {
                return refresh;
            }
            return Unit.INSTANCE;
        }
        Object handleSignal = handleSignal(session, continuation);
        if (handleSignal == suspended) {
            return handleSignal;
        }
        return Unit.INSTANCE;
    }

    public final EventPacketData getCommonParameters() {
        // Never returns null: reading before the value arrives throws instead, and the same holds
        // for getConfig and getPreferences.
        EventPacketData eventPacketData = commonParameters;
        if (eventPacketData == null) {
            Objects2.throwUninitializedPropertyAccessException("commonParameters");
            throw null;
        }
        return eventPacketData;
    }

    public final Config getConfig() {
        Config config2 = config;
        if (config2 == null) {
            Objects2.throwUninitializedPropertyAccessException("config");
            throw null;
        }
        return config2;
    }

    public final MainPreferences getPreferences() {
        MainPreferences current = preferences;
        if (current == null) {
            Objects2.throwUninitializedPropertyAccessException("preferences");
            throw null;
        }
        return current;
    }

    /**
     * Starts the actor: marks it started, then asks its callbacks for their inputs.
     */
    public final void start() {
        markStarted();
        dispatchCallbacks();
    }

    public final void markStarted() {
        started = true;
    }

    public final boolean isStarted() {
        return started;
    }

    /**
     * Sends StartingState to initCallback, IdleState to actionCallback and ResetEvent to
     * resultCallback, each only when that collaborator exists.
     */
    public final void dispatchCallbacks() {
        if (initCallback != null) {
            send(StartingState.instance, initCallback);
        }
        if (actionCallback != null) {
            send(IdleState.instance, actionCallback);
        }
        if (resultCallback != null) {
            send(ResetEvent.INSTANCE, resultCallback);
        }
    }

    public final boolean isReady() {
        // Readiness, for example with only initCallback set: false until a config arrives, true
        // after, and false again while configPending is set; an absent collaborator never blocks.
        boolean z2 = initCallback != null && !hasConfig();
        boolean z3 = resultCallback != null && !hasCommonParameters();
        boolean z4 = actionCallback != null && !hasPreferences();
        return !z2 && !z3 && !z4 && !configPending && !paramsPending;
    }

    public final boolean hasCommonParameters() {
        return commonParameters != null;
    }

    public final boolean hasConfig() {
        return config != null;
    }

    public final boolean hasPreferences() {
        return preferences != null;
    }

    public Object handleSignal(Signal session, Continuation continuation) {
        return handleSignalDefault(this, session, continuation);
    }

    public final void assignConfig(Config config2) {
        config2.getClass();
        config = config2;
    }

    public final void assignCommonParameters(EventPacketData eventPacketData) {
        eventPacketData.getClass();
        commonParameters = eventPacketData;
    }

    public final void setPreferences(MainPreferences mainPreferences) {
        mainPreferences.getClass();
        preferences = mainPreferences;
    }

    @Override
    public Object handleMessage(Event action, Actor sender, Continuation<? super Unit> continuation) {
        return dispatchAction(this, action, sender, continuation);
    }

    public final Object setConfig(Config configVar, Continuation continuation) {
        assignConfig(configVar);
        // Clearing the flag before refresh lets a re-requested config unblock isReady.
        configPending = false;
        Object refresh = refresh(continuation);
        if (refresh == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return refresh;
        }
        return Unit.INSTANCE;
    }

    public static Object handleSignalDefault(ParameterizedSubscriber subscriber, Signal session, Continuation continuation) {
        return Unit.INSTANCE;
    }

    public final Object setCommonParameters(EventPacketData eventPacketData, Continuation continuation) {
        assignCommonParameters(eventPacketData);
        // Likewise clears paramsPending so the answer to an IdleEvent2 re-request can make the
        // subscriber ready.
        paramsPending = false;
        Object refresh = refresh(continuation);
        if (refresh == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return refresh;
        }
        return Unit.INSTANCE;
    }

    /**
     * Calls onRefresh only when isReady holds; otherwise the input is just stored and waits for a
     * later refresh.
     */
    public final Object refresh(Continuation continuation) {
        if (isReady()) {
            Object obj = onRefresh(continuation);
            if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return obj;
            }
        }
        return Unit.INSTANCE;
    }

    public abstract Object onRefresh(Continuation<? super Unit> continuation);

    /**
     * Gives the static dispatcher access to the Actor implementation that handleMessage overrides.
     */
    private Object superHandleMessage(Event action, Actor sender, Continuation continuation) {
        return super.handleMessage(action, sender, continuation);
    }
}
