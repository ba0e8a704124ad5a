/*
 * Sends the banner rules request through the Firebase Performance OkHttp wrapper and parses the
 * JSON body with gson into a BannerRulesResponse. Every failure is logged and yields null: a
 * thrown exception, a non-success status, a missing body or a null parse result. Two separate try
 * blocks cover executing the call and reading the body.
 */
package ru.renritec.adsdk.banner.internal.banner_rules.datasource

import logging.AdSdkLog as AdLoggerProvider
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import okhttp3.Request
import ru.renritec.adsdk.banner.internal.banner.datasource.BannerLogger
import ru.renritec.adsdk.banner.internal.banner_rules.datasource.model.BannerRulesResponse

private suspend fun BannerRulesDataSourceImpl.executeSuspend(request: Request): BannerRulesResponse? {
    val response = try {
        AdLoggerProvider.logger().info("AdSDK[Banner]", "BannerRulesDataSource : запрашиваю banner rules...")
        // An IOException here means the call itself failed; any other exception thrown by execute
        // goes to the generic handler.
        FirebasePerfOkHttpClient.execute(client.newCall(request))
    } catch (e: IOException) {
        BannerLogger.log(
            "BannerRulesDataSource : ",
            "сетевая ошибка banner rules: ${e.message}",
            AdLoggerProvider.logger(),
            "AdSDK[Banner]",
        )
        return null
    } catch (e: Exception) {
        BannerLogger.log(
            "BannerRulesDataSource : ",
            "ошибка парсинга ответа banner rules: ${e.message}",
            AdLoggerProvider.logger(),
            "AdSDK[Banner]",
        )
        return null
    }

    return try {
        // use closes the response on every exit, including the early returns, which leave
        // executeSuspend itself because use is inline.
        response.use { resp ->
            if (!resp.isSuccessful) {
                AdLoggerProvider.logger().w(
                    "AdSDK[Banner]",
                    "BannerRulesDataSource : сетевой запрос banner rules не успешен, код ответа: ${resp.code}",
                )
                return null
            }

            // string() reads the whole body into memory and can throw IOException, which the
            // handler below catches.
            val responseBody = resp.body?.string()
            if (responseBody == null) {
                AdLoggerProvider.logger().w("AdSDK[Banner]", "BannerRulesDataSource : ответ на сетевой запрос banner rules пустой")
                return null
            }

            // gson returns null for an empty body string, which is logged and returned; malformed
            // JSON throws and reaches the Exception handler.
            gson.fromJson(responseBody, BannerRulesResponse::class.java).also {
                if (it != null) {
                    AdLoggerProvider.logger().d("AdSDK[Banner]", "BannerRulesDataSource : banner rules получен успешно")
                } else {
                    AdLoggerProvider.logger().w("AdSDK[Banner]", "BannerRulesDataSource : объект ответа banner rules пуст")
                }
            }
        }
    } catch (e: IOException) {
        BannerLogger.log(
            "BannerRulesDataSource : ",
            "сетевая ошибка banner rules: ${e.message}",
            AdLoggerProvider.logger(),
            "AdSDK[Banner]",
        )
        null
    } catch (e: Exception) {
        BannerLogger.log(
            "BannerRulesDataSource : ",
            "ошибка парсинга ответа banner rules: ${e.message}",
            AdLoggerProvider.logger(),
            "AdSDK[Banner]",
        )
        null
    }
}
