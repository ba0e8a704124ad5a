package unnamed

import java.io.IOException

import kotlinx.coroutines.flow.FlowCollector
import ru.renritec.common.auth.shared.exception.RuPassException

/**
 * Only BadRequestException and IOException end quietly, so cancellation propagates as well.
 */
class IgnoreExpectedErrorHandler {
    suspend fun handle(collector: FlowCollector<*>, throwable: Throwable) {
        // bad requests and I/O failures are swallowed, anything else is rethrown
        if (throwable !is RuPassException.BadRequestException && throwable !is IOException) {
            throw throwable
        }
    }
}
