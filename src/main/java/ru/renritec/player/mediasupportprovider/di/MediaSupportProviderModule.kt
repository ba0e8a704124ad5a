/*
 * Registers the media-support components as Koin singletons, each built once on first request and
 * shared by every consumer, and exposes the check and provider implementations under their
 * interface types.
 */
package ru.renritec.player.mediasupportprovider.di

import org.koin.dsl.bind
import org.koin.dsl.module
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import ru.renritec.player.mediasupportprovider.CodecRepository
import ru.renritec.player.mediasupportprovider.CodecRepositoryImpl
import ru.renritec.player.mediasupportprovider.CodecSupportCheck
import ru.renritec.player.mediasupportprovider.CodecSupportCheckImpl
import ru.renritec.player.mediasupportprovider.MediaSupportProvider
import ru.renritec.player.mediasupportprovider.MediaSupportProviderImpl
import ru.renritec.player.mediasupportprovider.MediaSupportStorage
import ru.renritec.player.mediasupportprovider.ResolutionSupportCheck
import ru.renritec.player.mediasupportprovider.ResolutionSupportCheckImpl

val mediaSupportProviderModule = module {
    single { CodecRepositoryImpl() } bind CodecRepository::class
    // Each get() is resolved by the matching constructor parameter type, from this module or
    // another loaded one.
    single { ResolutionSupportCheckImpl(get(), get()) } bind ResolutionSupportCheck::class
    single { CodecSupportCheckImpl(get()) } bind CodecSupportCheck::class
    // Bound only to its own class, so consumers must ask for MediaSupportStorage directly; the
    // SettingsProvider type is given explicitly.
    single { MediaSupportStorage(get<SettingsProvider>()) }
    single { MediaSupportProviderImpl(get(), get(), get()) } bind MediaSupportProvider::class
}
