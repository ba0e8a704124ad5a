package ru.renritec.main.navigation.routers

import ru.renritec.common.navigation.routers.BackRouter

/**
 * Declares no members of its own; implementers provide only BackRouter's navigation.
 */
interface LinkedDevicesRouter : BackRouter
