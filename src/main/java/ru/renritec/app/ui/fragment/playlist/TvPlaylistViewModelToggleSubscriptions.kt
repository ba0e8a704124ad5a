/*
 * Returns the opposite of the receiver, so true gives false and false gives true.
 */
package ru.renritec.app.ui.fragment.playlist

internal suspend fun Boolean.toggleSubscriptions() = !this
