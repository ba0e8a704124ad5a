/*
 * Adds gallery components navigation to the back call from BackRouter.
 */
package ru.renritec.common.navigation.routers

interface DebugPanelRouter : BackRouter {
    fun openGalleryComponents()
}
