/*
 * Koin module that lets DonationsViewModel be created through constructor injection.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.di

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.donation.DonationsViewModel

val donationsLinkModule = module {

    viewModelOf(::DonationsViewModel)

}
