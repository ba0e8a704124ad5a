package ru.renritec.rutubeapi.network.vast.exception

/** The VAST chain ended without an ad it could use. */
class UnknownVastException : Exception("Unknown VAST error")

/** The server answered a VAST request with a code outside 200..204. */
class VastInvalidResponseCodeException(val code: Int) : Exception("VAST response code $code")

/** The answer says there is no ad ("noad"). */
class VastNoAdException : Exception("No ad")

/** The answer has no banner ("nobanner"). */
class VastNoBannerException : Exception("No banner")

/** The time for loading the VAST chain ran out. */
class VastTimeoutException : Exception("VAST loading timed out")

/** More wrappers than the chain may follow. */
class VastWrapperLimitExcceed : Exception("VAST wrapper limit exceeded")
