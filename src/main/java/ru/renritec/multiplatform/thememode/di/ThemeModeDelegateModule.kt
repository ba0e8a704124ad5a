/*
 * Koin module registering theme-mode storage and delegate as singletons, shared by every
 * injection.
 */
package ru.renritec.multiplatform.thememode.di

import org.koin.dsl.module
import ru.renritec.multiplatform.thememode.ThemeModeDelegate
import ru.renritec.multiplatform.thememode.ThemeModeDelegateInternal
import ru.renritec.multiplatform.thememode.storage.ThemeModeStorage

val themeModeDelegateModule = module {
    single<ThemeModeStorage> { ThemeModeStorage(get()) }
    // Bound to the interface; get() calls resolve Context and the storage singleton above.
    single<ThemeModeDelegate> { ThemeModeDelegateInternal(get(), get()) }
}
