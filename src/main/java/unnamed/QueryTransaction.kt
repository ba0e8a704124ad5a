/*
 * Starts a transaction on the owner's callback, passing false and a TransactionBody built from the
 * owner and query.
 */
package unnamed

class QueryTransaction(
    private val owner: QueryRepository,
    private val query: String?,
) {

    suspend operator fun invoke() {
        owner.callback.transaction(
            false,
            TransactionBody(14, owner, query)
        )
    }
}
