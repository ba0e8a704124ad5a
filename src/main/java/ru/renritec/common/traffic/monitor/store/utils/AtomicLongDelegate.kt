package ru.renritec.common.traffic.monitor.store.utils

import java.util.concurrent.atomic.AtomicLong
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Delegate for a thread-safe counter: assigning a value adds it to the current total.
 */
internal class AtomicLongDelegate : ReadWriteProperty<Any?, Long> {
    @JvmField
    val _value: AtomicLong = AtomicLong()

    override fun getValue(thisRef: Any?, property: KProperty<*>): Long {
        return _value.get()
    }

    /**
     * Assigning 5 to a total of 10 gives 15; only a negative value lowers it.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) {
        _value.add(value)
    }
}
