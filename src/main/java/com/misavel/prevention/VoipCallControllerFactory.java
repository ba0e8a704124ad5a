package com.misavel.prevention;

/**
 * Factory for {@link VoipCallController}.  Injects the system
 * {@link android.media.AudioManager} along with the standard controller
 * dependencies.
 */
public abstract class VoipCallControllerFactory {

    /**
     * Creates a {@link VoipCallController} with the default check interval.
     *
     * @param context      application context; the audio manager is taken
     *                     from {@link SystemServices}
     */
    public static DisconnectBase createController(
            final AppContext context,
            CommonEventState packetSender, ControllerBase packetReceiver,
            ActionHandler keyState, PreferencesController serverSettings,
            IdRegistry eventPublisher,
            ResultSink resultPublisher, DefaultScope coroutineScope) {
        // Mask 256 sets bit 0x100, so the 0L delay is replaced by DEFAULT_TIMEOUT, one second. The
        // controller also accepts a null AudioManager.
        return new VoipCallController(
                SystemServices.INSTANCE.getAudioManager(context),
                packetSender, packetReceiver, keyState, serverSettings, eventPublisher,
                resultPublisher, coroutineScope, 0L, 256,
                null
        );
    }

}
