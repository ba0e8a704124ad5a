package ru.renritec.app.di

import org.koin.core.component.KoinComponent
import ru.renritec.rutubecore.network.style.CellStylesProvider

class AppModule : KoinComponent {
    fun provideCellStylesProvider(): CellStylesProvider {
        // Always resolves from the root scope, bypassing any narrower scope's binding.
        return getKoin().scopeRegistry.rootScope.get()
    }
}
