/*
 * A LiveData that delivers each set value at most once. setValue raises a pending flag, and each
 * observer wrapper clears it before forwarding, so only the first wrapper to run sees the value.
 * Observing again later does not replay it.
 */
package ru.renritec.common.showcase.utils

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveDataEvent<T> : MutableLiveData<T>() {

    private val mPending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
        }

        super.observe(owner) { t ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        // The flag is set before super so that the dispatch triggered by super.setValue finds it
        // raised; postValue also ends up here through setValue.
        mPending.set(true)
        super.setValue(value)
    }


}
