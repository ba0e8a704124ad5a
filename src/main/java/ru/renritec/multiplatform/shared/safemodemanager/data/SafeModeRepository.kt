/*
 * Abstracts persistent reading and writing of the safe mode flag.
 */
package ru.renritec.multiplatform.shared.safemodemanager.data

interface SafeModeRepository {

    var isSafeModeEnabled: Boolean
}
