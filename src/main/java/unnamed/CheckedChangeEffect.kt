/*
 * Reads the current checked value, which must be a Boolean or the cast throws, maps it through the
 * model's mapChecked and passes the result to the callback held in latestOnCheckedChange.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class CheckedChangeEffect(
    private val model: CheckboxModel,
    private val isChecked: er8,
    private val latestOnCheckedChange: zkd,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val mapper = model.mapChecked
        val value = isChecked.value as Boolean
        val change = mapper.invoke(value)
        @Suppress("UNCHECKED_CAST")
        (latestOnCheckedChange.value as (Any?) -> Any?).invoke(change)
    }
}
