/*
 * Saves an access and refresh token pair as one JSON string under a single preferences key,
 * overwriting any pair stored there before.
 */
package ru.renritec.multiplatform.shared.authorization.tokenstore.internal

import androidx.datastore.preferences.core.edit
import kotlinx.serialization.json.Json

internal suspend fun saveTokenCoroutine(
    accessToken: String,
    refreshToken: String,
    impl: RefreshTokenRepositoryImpl,
) {
    val tokenInfo = RefreshTokenResponse(
        accessToken = accessToken,
        refreshToken = refreshToken,
    )

    // Both tokens are written in one edit, so a reader decodes them together as one
    // RefreshTokenResponse.
    impl.dataStore.value.edit { pref ->
        pref[RefreshTokenRepositoryImpl.tokenKey] =
            Json.Default.encodeToString(RefreshTokenResponse.serializer(), tokenInfo)
    }
}
