/*
 * Recognises request URLs by substring and, instead of making a network call, builds a one-ad
 * inline VAST from a template by putting an identifier into a CDATA media file. It then parses the
 * result with Simple XML's Persister into VastRoot. For yandexsdk URLs the identifier is the
 * partnerid value, or YANDEX_PAGE_ID when that value is missing. For doubleclick URLs it is the
 * whole URL. Any other URL gives null, which sends the caller to the network.
 */
package ru.renritec.rutubeapi.network.vast

import org.simpleframework.xml.core.Persister

import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.exception.RtParseException
import ru.renritec.rutubeapi.network.vast.model.VastRoot

/**
 * Для Yandex и Google рекламных URL формирует VAST-документ локально, без сетевого запроса.
 */
class VastUrlPrehandler {
    companion object {

        /**
         * Подстроки URL, по которым запрос заменяется локально сформированным VAST-документом.
         */
        private const val GOOGLE_PARTIAL_URL = "doubleclick"
        private const val YNDX_PARTIAL_URL = "yandexsdk"

        /**
         * The placeholders are substituted with String.replace, so every occurrence in a template
         * is replaced.
         */
        private const val GOOGLE_URL_REPLACE = "#URL_REPLACE#"
        private const val YNDX_PAGE_ID_REPLACE = "#PAGEID_REPLACE#"

        private const val YNDX_PAGE_ID_DEFAULT = "YANDEX_PAGE_ID"

        /**
         * Each template declares one inline linear ad with a MediaFile whose type and apiFramework
         * share the same marker, plus an Extension of type controls holding 0.
         */
        private const val YNDX_FAKE_VAST =
            "<VAST><Ad><InLine><Creatives><Creative><Linear><MediaFiles><MediaFile type=\"yandexsdk\" apiFramework=\"yandexsdk\">" +
                "<![CDATA[$YNDX_PAGE_ID_REPLACE]]>" +
                "</MediaFile></MediaFiles></Linear></Creative></Creatives><Extensions><Extension type=\"controls\">" +
                "<![CDATA[0]]></Extension></Extensions></InLine></Ad></VAST>"

        private const val GOOGLE_FAKE_VAST =
            "<VAST><Ad><InLine><Creatives><Creative><Linear><MediaFiles><MediaFile type=\"googleima\" apiFramework=\"googleima\">" +
                "<![CDATA[$GOOGLE_URL_REPLACE]]>" +
                "</MediaFile></MediaFiles></Linear></Creative></Creatives><Extensions><Extension type=\"controls\">" +
                "<![CDATA[0]]></Extension></Extensions></InLine></Ad></VAST>"

        fun getVastByRequestUrl(request: VastRequest): VastResponse? {
            val url = request.getUrl(Endpoint(""))
            val id: String?
            val placeholder: String?
            val src: String?
            when {
                // Order matters here: a URL containing both substrings takes the yandexsdk branch.
                // The checks use a case-sensitive contains.
                isYandexUrl(url) -> {
                    id = getYandexPartnerIdByUrl(url)
                    placeholder = YNDX_PAGE_ID_REPLACE
                    src = YNDX_FAKE_VAST
                }
                isGoogleUrl(url) -> {
                    id = getGooglePlacementByUrl(url)
                    placeholder = GOOGLE_URL_REPLACE
                    src = GOOGLE_FAKE_VAST
                }
                else -> {
                    id = null
                    placeholder = null
                    src = null
                }
            }

            if (id == null || placeholder == null || src == null) {
                return null
            }

            val serializer = Persister()
            val vastRoot = try {
                // Any parse error is rethrown as RtParseException, so callers see only that
                // exception type from this step.
                serializer.read(VastRoot::class.java, src.replace(placeholder, id))
            } catch (err: Exception) {
                throw RtParseException(err)
            }
            return VastResponse(vastRoot)
        }

        private fun getYandexPartnerIdByUrl(url: String): String? {
            return try {
                // parseYandexPartnerId already falls back to the default id when the pattern does
                // not match, so null here comes only from an exception.
                parseYandexPartnerId(url)
            } catch (err: Exception) {
                null
            }
        }

        private fun getGooglePlacementByUrl(url: String): String? {
            // This is reached only after isGoogleUrl has passed, so it returns the full URL, which
            // becomes the media file content.
            return if (isGoogleUrl(url)) url else null
        }

        private fun isYandexUrl(url: String?): Boolean {
            return url?.contains(YNDX_PARTIAL_URL) == true
        }

        private fun isGoogleUrl(url: String?): Boolean {
            return url?.contains(GOOGLE_PARTIAL_URL) == true
        }

        private fun parseYandexPartnerId(url: String): String {
            // The lazy group 1 stops at the first & or at the end of the string. For example,
            // ...?partnerid=42&p=1 gives 42. With no match, YNDX_PAGE_ID_DEFAULT is used.
            return Regex("partnerid=(.*?)($|&)")
                .find(url)
                ?.destructured
                ?.match
                ?.groupValues
                ?.get(1) ?: YNDX_PAGE_ID_DEFAULT
        }
    }
}
