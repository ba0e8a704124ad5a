package com.misavel.prevention;

import com.misavel.prevention.mobile.kit.results.ApplicationInfoResult;
import com.misavel.prevention.mobile.kit.results.KfpResult;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import unnamed.lk0;
import unnamed.Objects2;
import unnamed.OneArgFunction;
import unnamed.StringBuilders;
import kotlin.Unit;

/**
 * Controller that sends an {@link ApplicationInfoEventPacket} to the server
 * once and reports the outcome through the result callback.
 *
 * @see ParameterizedSubscriber
 */
public final class ApplicationInfoController extends ParameterizedSubscriber {

    /** Hashes the serial number sent in the packet. */
    public final Hasher settings;

    /** Source of the serial number. */
    public final CertificateData infoProvider;

        /** Receives the request to send a packet. */
        public final CommonEventState packetSender;

        /** Receives the outgoing packets. */
        public final ControllerBase packetReceiver;

    /** Channel for dispatching results. */
    public final ResultSink resultBus;

    /**
     * One-shot initialisation guard: subsequent calls to
     * {@link #initWithCallback} answer {@link ApplicationInfoResult#AlreadyInit}.
     */
    public final lk0 initialized;

        /**
         * Ensures {@link ApplicationInfoResult#Init} is reported only once.
         */
        public final lk0 initStarted;

    /**
     * Ensures the packet is requested at most once; later refreshes report
     * {@link ApplicationInfoResult#AlreadySent}.
     */
    public final lk0 sentOnce;

    /** Ids of the packets sent to the server whose delivery result is awaited. */
    public final Set<Integer> sentPackets = new LinkedHashSet<>();

    /**
     * Callback set by {@link #initWithCallback} and held until a result is
     * reported.
     */
    public OneArgFunction pendingCallback;

        /**
         * @param txManager        hashes the serial number
         * @param dataGatherer     source of the serial number
         * @param packetSender     receives the request to send a packet
         * @param packetReceiver   receives the outgoing packets
         * @param actionHandler    side-effect dispatcher
         * @param resultBus        result dispatch channel
         * @param scope            coroutine scope
         * @param cfg              configuration
         */
        public ApplicationInfoController(
                final Hasher txManager,
                final CertificateData dataGatherer,
                final CommonEventState packetSender,
                final ControllerBase packetReceiver,
                final ActionHandler actionHandler,
                final ResultSink resultBus,
                final DefaultScope scope,
                final PreferencesController cfg
        ) {
            super(actionHandler, scope, cfg, null, 8, null);
            this.settings = txManager;
            this.infoProvider = dataGatherer;
            this.packetSender = packetSender;
            this.packetReceiver = packetReceiver;
            this.resultBus = resultBus;
            // All three flags start unset, so the first init, the first enabled refresh and the
            // first send request each win once.
            this.initialized = new lk0(false);
            this.initStarted = new lk0(false);
            this.sentOnce = new lk0(false);
        }

        /**
         * Reports the delivery of a packet sent by this controller, or asks
         * for a resend when it was not delivered.
         *
         * @param result  outcome of delivering a KFP packet
         */
        private void onPacketResult(final KfpResult result) {
            if (result instanceof KfpResult.PacketDelivered) {
                // Removing the id stops duplicate Success reports. The Success goes through
                // notifyResult with mask 2, so the callback is then cleared.
                if (sentPackets.remove(((KfpResult.PacketDelivered) result).getPacket().getHeaders().getCounter()))
                    notifyResult(this, ApplicationInfoResult.Success.INSTANCE, false, 2, null);
            } else if (result instanceof KfpResult.PacketNotDelivered) {
                if (sentPackets.contains(((KfpResult.PacketNotDelivered) result).getPacket().getHeaders().getCounter()))
                    sendResult(ApplicationInfoResult.ResendAfterNetworkError.INSTANCE, false);
            }
        }

        /**
         * Checks the settings and configuration and reports the outcome.
         *
         * <ol>
         *   <li>Is the feature enabled?</li>
         *   <li>Report {@link ApplicationInfoResult#Init} once.</li>
         *   <li>Are we in a bad region?</li>
         *   <li>Is KFP activated?</li>
         *   <li>Has the packet already been requested ({@link #sentOnce})?
         *       If not, report {@link ApplicationInfoResult#Sent} and request
         *       it; otherwise report {@link ApplicationInfoResult#Sent} and
         *       {@link ApplicationInfoResult#AlreadySent}.</li>
         * </ol>
         *
         * @param continuation   coroutine continuation
         * @return {@link Unit#INSTANCE}
         */
        @Override
        public Object onRefresh(final Continuation continuation) {
            if (getConfig().getApplicationInfoEventEnabled()) {
                // On the flag, 0 means unset and 1 means set. Init uses sendResult with false, so
                // the callback survives to receive the next outcome.
                if (initStarted.a.compareAndSet(0, 1)) {
                    sendResult(ApplicationInfoResult.Init.INSTANCE, false);
                }
                // Returning here leaves sentOnce unset, so a later refresh outside the bad region
                // can still request the packet.
                if (Objects2.areEqual(getPreferences().isBadRegion(), Boolean.TRUE)) {
                    notifyResult(this, ApplicationInfoResult.BadRegion.INSTANCE, false, 2, null);
                    return Unit.INSTANCE;
                }
                if (getPreferences().isDeactivated()) {
                    notifyResult(this, ApplicationInfoResult.KfpNotActivated.INSTANCE, false, 2, null);
                } else {
                    // sentOnce is set only here, so the packet is requested at most once per
                    // controller. Every later refresh reports Sent followed by AlreadySent.
                    if (sentOnce.a.compareAndSet(0, 1)) {
                        notifyResult(this, ApplicationInfoResult.Sent.INSTANCE, false, 2, null);
                        requestState();
                    } else {
                        notifyResult(this, ApplicationInfoResult.Sent.INSTANCE, false, 2, null);
                        notifyResult(this, ApplicationInfoResult.AlreadySent.INSTANCE, false, 2, null);
                    }
                }
            } else {
                notifyResult(this, ApplicationInfoResult.DisabledInConfig.INSTANCE, false, 2, null);
            }
            return Unit.INSTANCE;
        }

        /**
         * Asks {@link #packetSender} for a packet id.
         */
        private void requestState() {
            // The packet id comes back as a PacketIdEvent, and sendPacket handles it.
            send(
                    StartAction.instance,
                    packetSender
            );
        }

        /**
         * Routes each event to its handler; other events go to the base class.
         *
         * @param event            event to process
         * @param timedEventQueue  timed event queue
         * @param continuation     coroutine continuation
         * @return {@link CoroutineSingletons#COROUTINE_SUSPENDED} when the base
         *         class suspends, otherwise {@link Unit#INSTANCE}
         */
        @Override
        public Object handleMessage(
                final Event event,
                final Actor timedEventQueue,
                final Continuation continuation
        ) {
            if (event instanceof ApplicationInfoController.InitCommand) {
                initWithCallback(((ApplicationInfoController.InitCommand) event).getCallback());
            } else if (event instanceof PacketIdMessage) {
                // Every PacketIdEvent received builds and sends a packet.
                sendPacket(((PacketIdMessage) event).getPacketId());
            } else if (event instanceof ResultEvent) {
                onPacketResult(((ResultEvent) event).getResult());
            } else {
                final Object ret = super.handleMessage(event, timedEventQueue, continuation);
                if (ret == CoroutineSingletons.COROUTINE_SUSPENDED) return ret;
            }
            return Unit.INSTANCE;
        }

        /**
         * One-shot initialisation.
         *
         * <ul>
         *   <li>If not yet initialised, stores {@code cb}, notifies
         *       {@link #resultBus} and starts the controller.</li>
         *   <li>If already initialised, invokes {@code cb} with
         *       {@link ApplicationInfoResult#AlreadyInit}.</li>
         * </ul>
         *
         * @param cb result callback from {@link InitCommand}
         */
        private void initWithCallback(final OneArgFunction cb) {
            // Only the first caller stores its callback and starts the controller. Later callers
            // get AlreadyInit, and pendingCallback is not replaced.
            if (initialized.a.compareAndSet(0, 1)) {
                pendingCallback = cb;
                send(
                        StartingState.instance,
                        resultBus
                );
                start();
            } else {
                if (cb != null) {
                    cb.invoke(ApplicationInfoResult.AlreadyInit.INSTANCE);
                }
            }
        }

    /**
     * Registers {@code packetId}, builds an {@link ApplicationInfoEventPacket}
     * with the hashed serial number (empty when unavailable) and sends it to
     * {@link #packetReceiver}.
     *
     * @param packetId  identifier assigned to the packet
     */
    public final void sendPacket(final int packetId) {
        // The id is recorded before sending so that onPacketResult can match its result.
        sentPackets.add(packetId);
        final Hasher.Result settingsResult = settings.compute(
                infoProvider.getSerialNumber(),
                1
        );
        // A null hash result and a null digest both lead to the empty string below.
        String settingsBotId = settingsResult != null ? settingsResult.getMd5() : null;
        if (settingsBotId == null) settingsBotId = "";
        send(
                new ResultEvent2(new ApplicationInfoEventPacket(
                        settingsBotId,
                        packetId,
                        getCommonParameters()
                )),
                packetReceiver
        );
    }

    /**
     * Invokes the stored callback with {@code result}.
     *
     * @param result  outcome to report
     * @param clear   if {@code true}, clears {@link #pendingCallback} afterwards
     */
    public final void sendResult(final ApplicationInfoResult result, final boolean clear) {
        // With no callback, the result is dropped.
        if (pendingCallback != null) pendingCallback.invoke(result);
        if (clear) pendingCallback = null;
    }

    /**
     * Calls {@link #sendResult}; {@code clear} is taken as {@code true} when
     * bit {@code 2} of {@code defaultsMask} is set.
     */
    public static void notifyResult(
            ApplicationInfoController $this,
            final ApplicationInfoResult result,
            final boolean clear,
            final int defaultsMask,
            final Object marker
    ) {
        // Every call in this class passes mask 2, so results sent through here always clear the
        // callback.
        $this.sendResult(result, (defaultsMask & 2) != 0 ? true : clear);
    }

        /**
         * Command initiating one-shot setup.
         */
        public static final class InitCommand extends Event {
            /** Callback for application-info results. */
            public final OneArgFunction callback;

            public InitCommand(final OneArgFunction callback) {
                this.callback = callback;
            }

            public final OneArgFunction getCallback() {
                return callback;
            }

            /**
             * Two commands are equal when their callbacks are equal, and both null counts as
             * equal.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ApplicationInfoController.InitCommand)) {
                    return false;
                }
                ApplicationInfoController.InitCommand command = (ApplicationInfoController.InitCommand) other;
                if (!Objects2.areEqual(callback, command.callback)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                OneArgFunction value = callback;
                // A null callback hashes to 0, which keeps hashCode consistent with equals.
                if (value == null) {
                    return 0;
                }
                return value.hashCode();
            }

            @Override
            public String toString() {
                return StringBuilders.appendClosing(new StringBuilder("Init(resultCallback="), callback, ')');
            }
        }
    }
