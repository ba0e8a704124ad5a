/*
 * Looks up a filter by its exact, case-sensitive name; a null or unknown name gives null rather
 * than throwing.
 */
package ru.renritec.app.model

enum class DataFilter {
    SUBSCRIPTIONS_FREE,
    SUBSCRIPTIONS_PAID;

    companion object {
        fun find(name: String?): DataFilter? {
            if (name == null) return null
            for (filter in values()) {
                if (filter.name == name) return filter
            }
            return null
        }
    }

}
