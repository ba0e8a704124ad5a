package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.di

import org.koin.core.module.dsl.viewModelOf

import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.donation.DonationViewModel

val donationsLinkModule = a4.b_2.a {

    // Koin resolves each DonationViewModel constructor argument from registered definitions.
    viewModelOf(::DonationViewModel)

}
