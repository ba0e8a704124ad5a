package ru.renritec.dranevik.screen.password.creator.main

import ru.renritec.dranevik.network.api.RuPassApi
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.renritec.dranevik.common.notificationManager.AuthNotificationManager
import ru.renritec.dranevik.common.AuthScreenResultDispatcher
import ru.renritec.dranevik.common.login.LoginHelper
import ru.renritec.dranevik.common.login.AvailableLogins
import ru.renritec.dranevik.common.utils.ErrorMessageResolver
import ru.renritec.dranevik.common.utils.ResourcesProvider
import ru.renritec.dranevik.screen.password.creator.api.PasswordCreationMode
import ru.renritec.dranevik.screen.password.creator.api.PasswordCreatorDestinationRouter
import ru.renritec.dranevik.token.TokenRepository
import org.koin.dsl.module

/** ViewModel для создания пароля: первые четыре значения передаются параметрами, остальные берутся из Koin */
private val passwordCreatorViewModelDefinition: (Scope, ParametersHolder) -> PasswordCreatorViewModel =
    { scope, parameters ->
        val login: String = parameters.elementAt(0, String::class)
        val availableLogins: AvailableLogins? = parameters.elementAt(1, AvailableLogins::class)
        val mode: PasswordCreationMode = parameters.elementAt(2, PasswordCreationMode::class)
        val router: PasswordCreatorDestinationRouter = parameters.elementAt(3, PasswordCreatorDestinationRouter::class)
        PasswordCreatorViewModel(
            login = login,
            availableLogins = availableLogins,
            mode = mode,
            router = router,
            ruPassApi = scope.get(RuPassApi::class),
            loginHelper = scope.get(LoginHelper::class),
            resourcesProvider = scope.get(ResourcesProvider::class),
            tokenRepository = scope.get(TokenRepository::class),
            errorMessageResolver = scope.get(ErrorMessageResolver::class),
            acceptedOffersInteractor = scope.get(AuthScreenResultDispatcher::class),
            authNotificationManager = GlobalContext.get().get(AuthNotificationManager::class)
        )
    }

/** Регистрирует фабрику [PasswordCreatorViewModel] в модуле */
private val screenPasswordCreatorModuleDeclaration: (Module) -> Unit = { module ->
    module.viewModel { parameters -> passwordCreatorViewModelDefinition(this, parameters) }
}

/** Koin-модуль экрана создания пароля */
val screenPasswordCreatorModule: Module = module(moduleDeclaration = screenPasswordCreatorModuleDeclaration)
