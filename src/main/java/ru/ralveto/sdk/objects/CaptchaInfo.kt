/*
 * Carries a captcha id and its Base64 image, with companion helpers that turn the pair into a JSON
 * string and back.
 */
package ru.ralveto.sdk.objects

import org.json.JSONObject

import ru.ralveto.sdk.log.GidLogger

data class CaptchaInfo (
    val captchaId: String?,
    val captchaImageBase64: String?
) {
    companion object {
        fun fromJsonString(jsonString: String): CaptchaInfo? {
            return try {
                // getString throws when a key is missing, and the constructor throws on text that
                // is not an object; the catch logs either case and returns null.
                val jsonObject = JSONObject(jsonString)
                CaptchaInfo(
                    captchaId = jsonObject.getString("captchaId"),
                    captchaImageBase64 = jsonObject.getString("captchaImageBase64")
                )
            } catch (e: Exception) {
                GidLogger.e("Failed to parse CaptchaInfo", e)
                null
            }
        }

        fun toJsonString(captchaInfo: CaptchaInfo): String {
            val jsonObject = JSONObject()
            // put with a null value removes the key, so a null field is absent from the output,
            // and parsing that output back returns null.
            jsonObject.put("captchaId", captchaInfo.captchaId)
            jsonObject.put("captchaImageBase64", captchaInfo.captchaImageBase64)
            return jsonObject.toString()
        }
    }
}
