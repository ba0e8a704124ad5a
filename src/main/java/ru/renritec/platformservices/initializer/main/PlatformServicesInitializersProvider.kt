package ru.renritec.platformservices.initializer.main

import ru.renritec.common.platformservices.initializer.gms.GoogleServicesInitializer
import ru.renritec.platformservices.initializer.api.PlatformServicesInitializer

/**
 * Провайдер инициализаторов платформенных сервисов.
 *
 * В списке servicesInitializers перечисляем классы, которые позволяют инициализировать
 * платформенные зависимости внутри приложения.
 */
class PlatformServicesInitializersProvider {

    /**
     * Created eagerly, one set per provider instance. get() returns this same list, and callers
     * run it in list order.
     */
    private val servicesInitializers = listOf(
        GoogleServicesInitializer(),
    )

    /**
     * Получает набор инициализаторов для платформенных сервисов.
     */
    fun get(): List<PlatformServicesInitializer> = servicesInitializers
}
