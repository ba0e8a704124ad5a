/*
 * Builds a Koin module that provides login checking, resource access and error message resolution
 * as factories, plus one shared auth screen result dispatcher.
 */
package ru.renritec.dranevik.common

import android.content.Context
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.renritec.dranevik.common.login.LoginHelper
import ru.renritec.dranevik.common.login.LoginHelperImpl
import ru.renritec.dranevik.common.utils.ErrorMessageResolver
import ru.renritec.dranevik.common.utils.ErrorMessageResolverImpl
import ru.renritec.dranevik.common.utils.ResourcesProvider
import ru.renritec.dranevik.common.utils.ResourcesProviderImpl

fun ruPassCommonModule(
    applicationContext: Context,
): Module = module {
    factory<LoginHelper> { LoginHelperImpl() }
    factory<ResourcesProvider> { ResourcesProviderImpl(applicationContext) }
    // Each resolver receives its own ResourcesProvider from the factory above, tied to the given
    // application context.
    factory<ErrorMessageResolver> { ErrorMessageResolverImpl(resourcesProvider = get()) }
    // Registered with single, so the whole Koin container shares one dispatcher.
    single { AuthScreenResultDispatcher.createInstance() }
}
