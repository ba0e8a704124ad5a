package ru.renritec.rutubecore.ui.fragment.profile.profile

import ru.renritec.common.navigation.routers.AuthRouter

/**
 * Интерфейс для доступа к роутерам
 */
interface RouterManager {

    /**
     * Переход на авторизацию
     *
     * @param source источник авторизации
     * @param skipNotification флаг пропуска показа нотификации
     */
    fun toAuthorization(
        source: AuthRouter.AuthSource? = null,
        skipNotification: Boolean = false,
    )
}
