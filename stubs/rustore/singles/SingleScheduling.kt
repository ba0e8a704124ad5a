// Stand-in for the RuStore SDK's Single scheduling (ru.rustore.sdk:core), which Maven Central does not serve.
package singles

import java.util.concurrent.Executor
import ru.rustore.sdk.reactive.single.Single
import ru.rustore.sdk.reactive.single.SubscribeOn

object SingleScheduling {
    fun <T> runOn(source: Single<T>, executor: Executor): Single<T> = SubscribeOn(source, executor)
}
