/*
 * Builds the debug panel's authorization info as two labelled strings: one from the parent token
 * source and one from the child access/refresh token provider. The child provider is passed in
 * through the nested interface.
 */
package ru.renritec.rutubecore.application.di.debug

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import ru.renritec.common.debugpanel.core.features.info.DebugPanelUserInfoProvider
import ru.renritec.dranevik.api.DraneVik

class CoreDebugPanelUserInfoProvider(
    private val childAccessRefreshTokenProvider: RefreshTokenProvider,
    private val draneVik: DraneVik,
) : DebugPanelUserInfoProvider {

    /**
     * Each coroutineScope returns only after its async child finishes, so the parent token is
     * fully fetched before the child request starts, and each await just reads a finished result.
     */
    override suspend fun getAuthInfo(): List<String> {
        // Both token pairs are requested in their own scope and read afterwards
        val parentTokenInfo = coroutineScope {
            async { draneVik.getAccessRefreshToken() }
        }
        val childTokensProvider = coroutineScope {
            async { childAccessRefreshTokenProvider.getAccessRefreshToken() }
        }
        // A child Pair renders through its toString, e.g. "ChildTokensProvider:(access, refresh)".
        return listOf(
            "ParentTokenInfo:${parentTokenInfo.await()}",
            "ChildTokensProvider:${childTokensProvider.await()}",
        )
    }

    /**
     * Supplies the child tokens as a Pair of access and refresh strings.
     */
    interface RefreshTokenProvider {
        suspend fun getAccessRefreshToken(): Pair<String, String>
    }
}
