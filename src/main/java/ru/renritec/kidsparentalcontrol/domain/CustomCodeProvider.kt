/*
 * Supplies a string as a StateFlow that holds its current value and updates.
 */
package ru.renritec.kidsparentalcontrol.domain

import kotlinx.coroutines.flow.StateFlow

interface CustomCodeProvider {

    fun get(): StateFlow<String>
}
