package ru.renritec.rutubecore.application

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import ru.renritec.common.showcase.ui.common.style.CellStylesProvider
import ru.renritec.rutubecore.config.AppConfig

@Deprecated("Use DI")
object RtComponent : KoinComponent {

    /**
     * Looked up in Koin on every access, so Koin must already be started.
     */
    @Deprecated("Use DI")
    val cellStylesProvider: CellStylesProvider get() =
        get()

    /** The app's configuration, looked up in Koin. */
    val appConfig: AppConfig get() = get()
}
