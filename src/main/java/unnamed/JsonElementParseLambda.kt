/*
 * Reads one JSON element by peeking the reader's next token code and handing off to the matching
 * parser method: 1 and 0 give true and false booleans, 6 parses an element through the scope, 8
 * gives null, and any other code fails the read.
 */
package unnamed

import kotlinx.serialization.json.JsonElement

interface JsonElementParseLambda : suspend (RecursiveReadScope, Unit) -> JsonElement {
    class Impl(
        private val parser: JsonElementParser
    ) : JsonElementParseLambda {

        override suspend operator fun invoke(scope: RecursiveReadScope, unit: Unit): JsonElement {
            // Dispatch on the token code reported by the reader
            return when (parser.reader.peekTokenType().toInt()) {
                1 -> parser.parseBoolean(true)
                0 -> parser.parseBoolean(false)
                6 -> parser.parseElement(scope)
                8 -> parser.parseNull()
                else -> parser.reader.fail("Can't begin reading element, unexpected token")
            }
        }
    }
}
