/*
 * Fetches a banner for a key through the api, sending the feature-flag header only when asked, and
 * returns the body only for a successful response other than 204. Cancellation is rethrown, and
 * every other exception gives null.
 */
package unnamed

import java.io.IOException
import java.util.concurrent.CancellationException

import retrofit2.HttpException

class FeatureFlagRequest(
    @JvmField val api: BannerApi,
) {

    companion object {
        @JvmField
        val featureFlagHeaders = mapOf(
            "X-FeatureFlag" to "{\"feature_flag\":[\"enable_test\"]}",
        )

        @JvmField
        val emptyHeaders = emptyMap<String, String>()
    }

    suspend fun fetchWithFeatureFlag(key: String, useFeatureFlag: Boolean): Any? {
        return try {
            val headers = if (useFeatureFlag) featureFlagHeaders else emptyHeaders

            val wrapper = api.fetchBanner(key, headers)
            // A 204 No Content reply counts as invalid, so a successful but empty response also
            // returns null.
            val isValid = wrapper.raw.successful && wrapper.raw.code != 204

            if (isValid) {
                wrapper.body
            } else {
                LoggerProvider.logger()
                null
            }
        } catch (ex: CancellationException) {
            LoggerProvider.logger()
            throw ex
        } catch (ex: HttpException) {
            LoggerProvider.logger()
            ex.toString()
            null
        } catch (ex: IOException) {
            LoggerProvider.logger()
            ex.toString()
            null
        } catch (ex: Exception) {
            LoggerProvider.logger()
            ex.toString()
            null
        }
    }
}
