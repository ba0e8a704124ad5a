/*
 * A predicate that accepts any FlexResult except a FlexError, to filter out failures.
 */
package unnamed

class NotErrorFilter {

    suspend fun invoke(flexResult: FlexResult): Boolean {
        return flexResult !is FlexError
    }
}
