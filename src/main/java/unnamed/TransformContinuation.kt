package unnamed

import java.util.concurrent.atomic.AtomicBoolean

suspend fun transformContinuation(value: PreferenceSet, transform: suspend (PreferenceSet) -> PreferenceSet): PreferenceSet {
    // The edit guard flag is set on the transformed result.
    val result = transform(value)
    (result.editGuard.flag as AtomicBoolean).set(true)
    return result
}
