/*
 * Registers one shared ActionSubmenuFactoryImpl as the ActionSubmenuFactory, so every injection of
 * the interface gets the same instance.
 */
package ru.renritec.app.di.koin.submenu

import org.koin.dsl.module
import ru.renritec.common.showcase.ui.common.submenu.ActionSubmenuFactory
import ru.renritec.rutubecore.ui.fragment.submenu.ActionSubmenuFactoryImpl

internal val submenuFactoryModule = module {
    single<ActionSubmenuFactory> {
        ActionSubmenuFactoryImpl()
    }
}
