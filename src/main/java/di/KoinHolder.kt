package di

import org.koin.core.context.GlobalContext
import org.koin.core.context.KoinContext

/** The context holding the app's Koin container (written from its callers, which take `instance.get()`). */
object KoinHolder {
    val instance: KoinContext get() = GlobalContext
}
