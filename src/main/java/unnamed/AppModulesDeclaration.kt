package unnamed

import android.app.Application
import java.util.concurrent.CopyOnWriteArrayList
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/**
 * The application's dependency declaration: the Android context, the start module and the
 * modules registered in [modules].
 */
class AppModulesDeclaration(private val app: Application, private val kind: Int) {

    fun invoke(application: DependencyApplication) {
        application.koinApplication.androidContext(app)
        application.koinApplication.modules(listOf(appStartModule) + modules)
    }

    companion object {
        @JvmField
        val modules = CopyOnWriteArrayList<Module>()
    }
}
