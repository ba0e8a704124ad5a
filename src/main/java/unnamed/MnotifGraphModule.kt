package unnamed

import org.koin.dsl.module
import ru.renritec.rutubecore.manager.notifications.NotificationsLoader
import ru.renritec.rutubecore.manager.notifications.NotificationsManager
import ru.renritec.rutubecore.manager.notifications.NotificationsManagerImpl

/** The phone notifications screen's definitions the start did not bind. */
val mnotifGraphModule = module {
    // The notifications manager (bell, read/delete, unread badge) over its own notifications list loader, as its first-commit implementation takes them.
    single<NotificationsManager> { NotificationsManagerImpl(get(), NotificationsLoader(get(), get(), get())) }
}
