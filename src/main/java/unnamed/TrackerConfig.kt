package unnamed

/** Configuration of one analytics tracker. */
class TrackerConfig
