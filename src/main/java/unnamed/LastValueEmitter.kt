/*
 * Flushes a held value downstream at most once by reading and clearing the shared holder, mapping
 * the NULL marker back to null.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

internal class LastValueEmitter(
    private val lastValue: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    private val downstream: kotlinx.coroutines.flow.FlowCollector<Any?>
) {
    suspend fun invoke() {
        // A null holder means nothing is pending, so nothing is emitted.
        val value = lastValue.element ?: return
        // Cleared before emitting, so a second call does not resend the same value.
        lastValue.element = null
        // y29.a marks a value that was emitted as null
        val resultValue = if (value === kotlinx.coroutines.flow.internal.NULL) null else value
        downstream.emit(resultValue)
    }
}
