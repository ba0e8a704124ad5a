package router

import ru.renritec.common.navigation.routers.AppSettingsRouter

/**
 * Where the phone speech recognition screen navigates (written from its view model, which calls
 * it, and the app's speech module, which binds the root activity's router under it): back, and
 * the app's system settings.
 */
interface Router : AppSettingsRouter {
    fun back()
}
