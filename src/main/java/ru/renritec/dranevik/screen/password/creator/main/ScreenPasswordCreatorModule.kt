package ru.renritec.dranevik.screen.password.creator.main

import com.google.common.base.e_2
import ru.renritec.dranevik.network.api.RuPassApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.a_2
import org.koin.core.registry.b_2
import org.koin.core.scope.Scope
import unnamed.RuPassErrorMapper
import router.Router
import ru.renritec.dranevik.common.notificationManager.AuthNotificationManager
import koinaccess.KoinAccess
import ru.renritec.dranevik.common.AuthScreenResultDispatcher
import ru.renritec.dranevik.common.login.LoginHelper
import ru.renritec.dranevik.common.login.LoginList
import ru.renritec.dranevik.common.utils.ErrorHandler
import ru.renritec.dranevik.common.utils.ErrorMessageResolver
import ru.renritec.dranevik.screen.password.creator.api.PasswordCreationMode
import ru.renritec.dranevik.screen.password.creator.viewmodel.PasswordCreatorViewModel
import ru.renritec.dranevik.token.TokenRepository
import koinmodule.KoinModule
import parameters.ParametersHolder
import moduledsl.ModuleBuilder

/** ViewModel для создания пароля: первые четыре значения передаются параметрами, остальные берутся из Koin */
private val passwordCreatorViewModelDefinition: (Scope, ParametersHolder) -> PasswordCreatorViewModel =
    { scope, parameters ->
        val login: String = parameters.get(String::class, 0)
        val availableLogins: LoginList = parameters.get(LoginList::class, 1)
        val mode: PasswordCreationMode = parameters.get(PasswordCreationMode::class, 2)
        val router: Router = parameters.get(Router::class, 3)
        PasswordCreatorViewModel(
            login = login,
            availableLogins = availableLogins,
            mode = mode,
            router = router,
            ruPassApi = scope.d(null, RuPassApi::class, null),
            loginHelper = scope.d(null, LoginHelper::class, null),
            errorMapper = KoinAccess.instance.koin().h().d(null, RuPassErrorMapper::class, null),
            tokenRepository = scope.d(null, TokenRepository::class, null),
            errorHandler = scope.d(null, ErrorHandler::class, null),
            errorMessageResolver = scope.d(null, ErrorMessageResolver::class, null),
            acceptedOffersInteractor = scope.d(null, AuthScreenResultDispatcher::class, null),
            authNotificationManager = KoinAccess.instance.koin().h().d(null, AuthNotificationManager::class, null)
        )
    }

/** Регистрирует фабрику [PasswordCreatorViewModel] в модуле */
private val screenPasswordCreatorModuleDeclaration: (KoinModule) -> Unit = { module ->
    val definition = BeanDefinition(
        b_2.a(),
        PasswordCreatorViewModel::class,
        null,
        passwordCreatorViewModelDefinition,
        Kind.Factory,
        emptyList()
    )
    val factory = a_2(definition)
    e_2.b(module, factory, module, factory)
}

/** Koin-модуль экрана создания пароля */
val screenPasswordCreatorModule: KoinModule = ModuleBuilder.module(screenPasswordCreatorModuleDeclaration)
