/*
 * Defines the closed set of advertising events a source can emit, each of them a SourceEvent. Most
 * carry an AdAnalyticInfo, AdRuleResponse carries an AdSectionInfo, and the two block-level events
 * carry only an AdsPositionType. Because the hierarchy is sealed, a when over AdSourceEvent can
 * cover every case without an else branch.
 */
package ru.renritec.player.analytics.options.based.renritec.eventsource

import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import ru.renritec.player.analytics.options.based.renritec.models.AdAnalyticInfo
import ru.renritec.player.analytics.options.based.renritec.models.AdSectionInfo
import ru.renritec.player.analytics.options.based.renritec.models.AdsPositionType

sealed class AdSourceEvent: SourceEvent {

  /**
   * AdReceive, AdRuleResponse, AdEnd and the two block events are plain classes, not data classes,
   * so two instances compare equal only when they are the same object.
   */
  class AdReceive(val info: AdAnalyticInfo): AdSourceEvent()
  class AdRuleResponse(val info: AdSectionInfo): AdSourceEvent()
  data class AdSend(val info: AdAnalyticInfo): AdSourceEvent()
  data class AdStart(val info: AdAnalyticInfo): AdSourceEvent()
  data class Ad25(val info: AdAnalyticInfo) : AdSourceEvent()
  data class Ad50(val info: AdAnalyticInfo) : AdSourceEvent()
  data class Ad75(val info: AdAnalyticInfo) : AdSourceEvent()
  class AdEnd(val info: AdAnalyticInfo) : AdSourceEvent()
  data class AdEndClose(val info: AdAnalyticInfo) : AdSourceEvent()
  data class AdError(val info: AdAnalyticInfo) : AdSourceEvent()
  data class AdClick(val info: AdAnalyticInfo) : AdSourceEvent()
  data class AdSkip(val info: AdAnalyticInfo) : AdSourceEvent()
  data class AdMrc100sec1(val info: AdAnalyticInfo) : AdSourceEvent()
  data class AdMrc50sec1(val info: AdAnalyticInfo) : AdSourceEvent()
  data class AdMrc100sec2(val info: AdAnalyticInfo) : AdSourceEvent()
  data class AdMrc50sec2(val info: AdAnalyticInfo) : AdSourceEvent()
  class AdBlockStartPlaying(val type: AdsPositionType): AdSourceEvent()
  class AdBlockFinishedPlaying(val type: AdsPositionType): AdSourceEvent()
}
