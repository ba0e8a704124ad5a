package ru.renritec.rutubeapi.network.log.events

class RtLogAdsRequest(
    private val urlToVast: String,
    private val loadTimeMs: Long?,
    private val urlToCreative: String?,
    private val totalAdTimeMs: Long?,
    private val creativeDlSpeedKbps: Long?,
    private val adformat: String,
    private val wrapperCount: Int
) : BaseLogEvent<RtLogResponse>() {


    override fun getLogParams(): ArrayList<String> = super.getLogParams().also {
        /*
            ADXREF – урл к VAST файлу
            ADVXL – время на загрузку Vast в миллисекундах
            ADREF – урл к креативу
            ADCLS – средний битрейт загрузки в килобитах в секунду
         */
        it.add("ADXREF:${urlToVast.trim()}")
        // Each optional value is skipped when null rather than logged as "null".
        loadTimeMs?.let { loadTimeMs -> it.add("ADVXL:${loadTimeMs}") }
        // Trimmed like the VAST URL so stray whitespace stays out of the entry.
        urlToCreative?.let { urlToCreative -> it.add("ADREF:${urlToCreative.trim()}") }
        creativeDlSpeedKbps?.let { creativeDlSpeedKbps -> it.add("ADCLS:$creativeDlSpeedKbps") }
        it.add("adformat:$adformat")
    }


    override fun needLogResponseBody(): Boolean {
        return false
    }
}
