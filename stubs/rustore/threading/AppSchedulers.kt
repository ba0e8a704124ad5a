// Stand-in for the RuStore SDK's schedulers (ru.rustore.sdk:core), which Maven Central does not serve.
package threading

import java.util.concurrent.Executor
import java.util.concurrent.Executors

object AppSchedulers {
    private val background = Executors.newSingleThreadExecutor()

    fun background(): Executor = background
}
