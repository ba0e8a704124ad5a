/*
 * One option: its tag index, title and icon resource, 0 meaning none.
 */
package ru.renritec.app.ui.view.player.tuneview.selectList

data class SelectTuneData(val index: Int, val title: String, val icon: Int = 0)
