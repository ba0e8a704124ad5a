package singleton

/**
 * Holds the one instance of T that [creator] builds from the first argument it is asked with
 * (written from its subclass, the connectivity provider manager's companion, which reads and
 * stores [instance] under a lock and drops [creator] once the instance exists). The subclass
 * decides how [getInstance] creates the instance.
 */
abstract class SingletonHolderSingleMagic<T, A>(creator: (A) -> T) {

    /** The instance once created; volatile, as it is read outside the lock first. */
    @Volatile
    protected var instance: T? = null

    /** Builds the instance; null once the instance exists. */
    protected var creator: ((A) -> T)? = creator

    abstract fun getInstance(arg: A): T
}
