package unnamed

import android.app.Application
import java.util.concurrent.CopyOnWriteArrayList
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import ru.renritec.main.feature.videostreaming.core.di.streamCoreModule

/**
 * The application's dependency declaration: the Android context, the start module, the
 * modules registered in [modules] and the stream feature's module.
 */
class AppModulesDeclaration(private val app: Application, private val kind: Int) {

    fun invoke(application: DependencyApplication) {
        application.koinApplication.androidContext(app)
        application.koinApplication.modules(listOf(appStartModule) + modules)
        // The stream feature's module is built over the app's network client, so it joins once the
        // declared modules can hand that client out.
        application.koinApplication.modules(streamCoreModule(application.koinApplication.koin.get()))
    }

    companion object {
        @JvmField
        val modules = CopyOnWriteArrayList<Module>()
    }
}
