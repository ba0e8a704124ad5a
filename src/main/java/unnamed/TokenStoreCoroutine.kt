/*
 * Parses a JSON string into TokenInfo with the default Json configuration, which throws on
 * malformed input or unknown keys.
 */
package unnamed

import kotlinx.serialization.json.Json
import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.TokenInfo

suspend fun decodeTokenInfo(it: String): TokenInfo {
    return Json.decodeFromString(
        TokenInfo.serializer(), it
    )
}
