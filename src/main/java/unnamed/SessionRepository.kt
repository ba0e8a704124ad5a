package unnamed

/** Written from its one caller, the TV playback service, which only injects it (no member is called). */
interface SessionRepository
