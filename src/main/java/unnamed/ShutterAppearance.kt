package unnamed

/**
 * How the TV player's shutter looks; TvPlayerFragment injects it and hands it to the shutter
 * (written from that caller).
 */
interface ShutterAppearance
