package ru.renritec.player.tv.tempui.timebar.segments

import ru.renritec.tv.feature.paidsubscriptions.presentation.PaidSubscriptionsFragment

/** The TV paid subscriptions screen the Router opens from the profile. */
fun createPaidSubscriptionsFragment(): PaidSubscriptionsFragment = PaidSubscriptionsFragment()
