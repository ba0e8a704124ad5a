package ru.renritec.rutubeapi.utils

/**
 * Holds the one instance of T that [creator] builds from the argument of the first [getInstance]
 * call (written from its subclass, the legacy connectivity provider's companion, which passes its
 * constructor and calls super.getInstance). Later calls return that instance whatever their
 * argument; creation runs once under a lock.
 */
open class SingletonHolder<out T, in A>(creator: (A) -> T) {

    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    open fun getInstance(arg: A): T {
        val existing = instance
        if (existing != null) {
            return existing
        }
        return synchronized(this) {
            val current = instance
            if (current != null) {
                current
            } else {
                val created = creator!!(arg)
                instance = created
                creator = null
                created
            }
        }
    }
}
