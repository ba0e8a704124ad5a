// Stand-in for the RuStore SDK's reactive Single (ru.rustore.sdk:core), which Maven Central does not serve:
// h_2 = from a callable, c_2 = do on success, b_2 = observer; a(observer) subscribes.
package ru.rustore.sdk.reactive.single

import java.util.concurrent.Callable
import java.util.concurrent.Executor

abstract class Single<T> {
    abstract fun a(observer: b_2)
}

class h_2<T>(private val callable: Callable<T>) : Single<T>() {
    override fun a(observer: b_2) {
        val value = try { callable.call() } catch (e: Throwable) { observer.onError(e); return }
        observer.onSuccess(value)
    }
}

class c_2<T>(private val source: Single<T>, private val action: (T) -> Unit) : Single<T>() {
    override fun a(observer: b_2) {
        source.a(b_2({ value: T ->
            val failure = try { action(value); null } catch (e: Throwable) { e }
            if (failure == null) observer.onSuccess(value) else observer.onError(failure)
        }, observer::onError))
    }
}

class SubscribeOn<T>(private val source: Single<T>, private val executor: Executor) : Single<T>() {
    override fun a(observer: b_2) = executor.execute { source.a(observer) }
}

class b_2(success: (Nothing) -> Unit, private val error: (Throwable) -> Unit) {
    @Suppress("UNCHECKED_CAST")
    private val success = success as (Any?) -> Unit

    @Volatile
    var disposed = false
        private set

    fun onSuccess(value: Any?) { if (!disposed) success(value) }

    fun onError(e: Throwable) { if (!disposed) error(e) }

    fun dispose() { disposed = true }
}
