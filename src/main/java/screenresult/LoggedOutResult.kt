package screenresult

import ru.renritec.common.navigation.ScreenResultDispatcher

/**
 * The result the profile screen hands back once the user has logged out (written from the profile
 * view model's call); the screens that observe results tell it by its type.
 */
data object LoggedOutResult : ScreenResultDispatcher.Result
