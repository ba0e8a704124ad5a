/*
 * Declares one parameterless navigation call to the quality screen.
 */
package ru.renritec.common.navigation.routers

interface QualityRouter {

    fun toQualityScreenRouter()
}
