/*
 * Singleton function object that takes no arguments and always returns true.
 */
package ru.renritec.dranevik.common.utils

internal object MakeTextAtTheEndBold1 : () -> Boolean {
	override fun invoke() = true
}
