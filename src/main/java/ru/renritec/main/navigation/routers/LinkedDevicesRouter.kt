package ru.renritec.main.navigation.routers

import ru.renritec.common.navigation.routers.BackRouter

/**
 * Besides BackRouter's navigation, opens a link the linked devices screen was handed and the form that links a new
 * device (the members were lost; written from LinkedDevicesViewModel, which calls them).
 */
interface LinkedDevicesRouter : BackRouter {
    fun openLink(link: String)

    fun toDeviceLinking()
}
