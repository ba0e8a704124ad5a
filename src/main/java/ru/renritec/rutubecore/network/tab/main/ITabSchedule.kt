/*
 * Defines a tab that reports its item position through a callback and whether it is current.
 */
package ru.renritec.rutubecore.network.tab.main

interface ITabSchedule {

    fun getActualItemPosition(indexCallback: (v: Int) -> Unit)
    val isCurrent: Boolean
}
