/*
 * Holds shared dependencies in one singleton. Delegates.notNull throws IllegalStateException if
 * any of the four settable properties is read before it is assigned. The lazy members are built
 * once, on first access.
 */
package ru.renritec.dranevik.impl.core

import android.content.Context
import kotlin.properties.Delegates
import ru.renritec.dranevik.common.AuthScreenResultDispatcher
import ru.renritec.dranevik.common.login.LoginHelperImpl
import ru.renritec.dranevik.common.utils.ErrorMessageResolverImpl
import ru.renritec.dranevik.common.utils.ResourcesProvider
import ru.renritec.dranevik.common.utils.ResourcesProviderImpl
import ru.renritec.dranevik.network.api.RuPassApi
import ru.renritec.dranevik.token.TokenRepository

object RuPassDependenciesModule {

    var applicationContext: Context by Delegates.notNull()
    var ruPassApi: RuPassApi by Delegates.notNull()
    var tokenRepository: TokenRepository by Delegates.notNull()
    var authScreenResultDispatcher: AuthScreenResultDispatcher by Delegates.notNull()

    private val loginHelper by lazy { LoginHelperImpl() }

    /**
     * Reading this before applicationContext is set throws. Once built, it keeps the first
     * context, and reassigning applicationContext later has no effect on it.
     */
    val resourcesProvider: ResourcesProvider by lazy { ResourcesProviderImpl(context = applicationContext) }
    private val errorMessageResolver by lazy {
        ErrorMessageResolverImpl(
            resourcesProvider = resourcesProvider // Используем уже созданный resourcesProvider
        )
    }
}
