package ru.renritec.rutubecore.ui.activity.tabs

/**
 * Written from its callers: the root presenter's holders (the screen a deep link opened, the
 * channel id) that the tabs presenter sets and the root reads back as [value].
 */
class ValueHolder {

    @Volatile
    var value: Any? = null
        private set

    fun set(value: Any?) {
        this.value = value
    }
}
