package ru.renritec.adsdk.api.analytics.model

import android.os.Bundle

/**
 * Событие, которое будет прикреплено к ошибкам, как breadcrumb событие.
 *
 * @property name название события
 * @property params параметры события
 */
public class BreadcrumbEvent(
    @JvmField public val name: String,
    @JvmField public val params: Bundle,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BreadcrumbEvent) return false

        if (name != other.name) return false
        // Bundle does not override equals, so events compare equal only when they hold the same
        // Bundle instance.
        if (params != other.params) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // Matches equals: the Bundle part of the hash is its identity hash.
        result = 31 * result + params.hashCode()
        return result
    }

    override fun toString(): String {
        return "BreadcrumbEvent(name=$name, params=$params)"
    }
}
