package unnamed

import org.koin.core.context.GlobalContext

/** The process-wide dependency container; publishing one also registers it as Koin's global context. */
object DependencyContext {
    @JvmField
    val lock = Any()

    @JvmStatic
    @Volatile
    var container: DependencyContainer? = null
        set(value) {
            if (value != null) {
                GlobalContext.startKoin(value.koinApplication)
            }
            field = value
        }
}
