package unnamed

/** The application's player control, handed on to the ad SDK at start. */
interface AppPlayerController
