/*
 * Reports whether the build counts as release; it always returns true.
 */
package ru.renritec.mutliplatform.core.networkclient.ktorfactory

internal fun isRelease(): Boolean {
    return true
}
