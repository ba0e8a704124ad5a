/*
 * Serializes the token info to a JSON string, using the default Json configuration with the
 * TokenInfo serializer.
 */
package unnamed

import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.TokenInfo
import kotlinx.serialization.json.Json

internal class TokenInfoSaver(private val tokenInfo: TokenInfo) {

    suspend operator fun invoke(): String {
        return Json.encodeToString(TokenInfo.serializer(), tokenInfo)
    }
}
