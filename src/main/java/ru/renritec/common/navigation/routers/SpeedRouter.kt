/*
 * Declares one parameterless navigation call to the speed screen.
 */
package ru.renritec.common.navigation.routers

interface SpeedRouter {

    fun toSpeedScreenRouter()
}
