package unnamed

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.binds
import org.koin.dsl.module
import ru.renritec.core.ui.ContentPaddingForPlayerMiniStateManager
import ru.renritec.main.navigation.routers.UploadVideoBackRouter
import ru.renritec.main.navigation.routers.UploadVideoCategoryRouter
import ru.renritec.main.navigation.routers.UploadVideoNextRouter
import ru.renritec.main.navigation.routers.UploadVideoRouterImpl
import ru.renritec.videouploader.core.analytics.AppUploadVideoAnalyticsTracker
import ru.renritec.videouploader.core.analytics.UploadVideoAnalyticsTracker

/** The phone's upload form (the upload-info screen the root opens over a picked video). */
val muploadGraphModule = module {
    // The form's done/back and its editor and category routes, over the phone root's router (the category route also
    // for the stream creating screen).
    single { UploadVideoRouterImpl(get()) } binds arrayOf(UploadVideoNextRouter::class, UploadVideoBackRouter::class, UploadVideoCategoryRouter::class)
    // The room the form leaves for the minimized player.
    single { ContentPaddingForPlayerMiniStateManager(androidContext(), get()) }
    // The upload analytics the root presenter and the form report to, on the app's analytics manager.
    single<UploadVideoAnalyticsTracker> { AppUploadVideoAnalyticsTracker(get()) }
}
