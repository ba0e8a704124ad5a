package di

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/**
 * The Koin container that the Application started.
 */
fun appKoin(): Koin = GlobalContext.get()
