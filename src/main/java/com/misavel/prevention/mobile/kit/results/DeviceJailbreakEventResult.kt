/*
 * Closed set of five KfpResult outcomes with no Success case, so none of them is a KfpSuccess and
 * a check for success never matches a value of this type; each case is a data object singleton.
 */
package com.misavel.prevention.mobile.kit.results

/** What the collector reports to its subscriber. */
sealed class DeviceJailbreakEventResult : KfpResult {
    data object BadRegion : DeviceJailbreakEventResult()
    data object DisabledInConfig : DeviceJailbreakEventResult()
    data object Init : DeviceJailbreakEventResult()
    data object KfpNotActivated : DeviceJailbreakEventResult()
    data object NotSupported : DeviceJailbreakEventResult()
}
