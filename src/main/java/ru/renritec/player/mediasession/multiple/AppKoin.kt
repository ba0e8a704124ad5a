package ru.renritec.player.mediasession.multiple

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/** The application's Koin container, the one the Application starts (for KoinComponents outside a scope). */
fun getAppKoin(): Koin = GlobalContext.get()
