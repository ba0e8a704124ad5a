/*
 * Supplies the RtPlayerConfig through one method.
 */
package ru.renritec.rutubeplayer.ui.presenter

interface RtPlayerConfigProvider {
    fun provideConfig(): RtPlayerConfig
}
