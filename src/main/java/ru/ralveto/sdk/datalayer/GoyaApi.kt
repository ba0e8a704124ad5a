/*
 * Chooses the base URL for the Goya API. A non-empty config.goyaUrl wins; otherwise the configured
 * auth base URL is matched against each environment's auth URL resource to pick that environment's
 * Goya URL.
 */
package ru.ralveto.sdk.datalayer

import ru.ralveto.sdk.R

internal class GoyaApi : AbstractApi(), IGoyaApi {
    override fun baseUrl(): String {
        val baseUrl = config.goyaUrl
        return if (baseUrl.isEmpty()) getGoyaUrl() else baseUrl
    }

    private fun getGoyaUrl(): String =
        when (config.baseUrl) {
            context.getString(R.string.prod_gid_auth_url) -> context.getString(R.string.prod_goya_url)
            context.getString(R.string.preprod_gid_auth_url) -> context.getString(R.string.preprod_goya_url)
            context.getString(R.string.sandbox_gid_auth_url) -> context.getString(R.string.sandbox_goya_url)
            context.getString(R.string.stage_gid_auth_url) -> context.getString(R.string.stage_goya_url)
            context.getString(R.string.dev_gid_auth_url) -> context.getString(R.string.dev_goya_url)
            context.getString(R.string.test_gid_auth_url) -> context.getString(R.string.test_goya_url)
            else -> context.getString(R.string.prod_goya_url)
        }
}
