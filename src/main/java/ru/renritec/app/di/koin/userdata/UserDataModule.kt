/*
 * Binds CurrentUserProvider to one CurrentUserProviderImpl, built lazily from two resolved
 * dependencies.
 */
package ru.renritec.app.di.koin.userdata

import org.koin.dsl.module
import ru.renritec.app.data.user.CurrentUserProviderImpl
import ru.renritec.core.data.CurrentUserProvider

val userDataModule = module(createdAtStart = false) {
    single<CurrentUserProvider> { CurrentUserProviderImpl(get(), get()) }
}
