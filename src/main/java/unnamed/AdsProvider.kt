package unnamed

/** Application service handed on to the ad SDK at start. */
interface AdsProvider
