// Stand-in for AndroidX CameraX (androidx.camera:camera-core, impl), which Maven Central does not serve.
package androidx.camera.core.impl

import java.util.concurrent.Executor

interface Observable<T> {
    /**
     * Unlike CameraX, Observer here has no onError and Observable has no fetchData.
     */
    fun interface Observer<T> {
        fun onNewData(value: T?)
    }

    fun addObserver(executor: Executor, observer: Observer<in T>)
    fun removeObserver(observer: Observer<in T>)
}

class ConstantObservable<T> private constructor(private val value: T?) : Observable<T> {
    override fun addObserver(executor: Executor, observer: Observable.Observer<in T>) {
        executor.execute { observer.onNewData(value) }
    }

    override fun removeObserver(observer: Observable.Observer<in T>) {}

    companion object {
        @JvmStatic
        fun <U> withValue(value: U?): Observable<U> = ConstantObservable(value)
    }
}
