package unnamed

/** Access to the TV recommendation channels. */
interface RecommendationsProvider
