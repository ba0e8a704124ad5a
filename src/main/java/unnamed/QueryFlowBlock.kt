/*
 * Runs BundledReflector in a new coroutineScope with the query inputs and collector. The call
 * returns only after every child coroutine it starts has finished.
 */
package unnamed

import java.util.concurrent.Callable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

class QueryFlowBlock (
	private val inTransaction: Boolean,
	private val db: SqlDatabase,
	private val tableNames: Array<String>,
	private val callable: Callable<Any?>
) {
	suspend operator fun invoke(collector: FlowCollector<Any?>) {
		coroutineScope {
			BundledReflector(
				inTransaction,
				db,
				collector,
				tableNames,
				callable
			)(this)
		}
	}
}
