/*
 * Declares a module-internal storage interface that has no members.
 */
package ru.renritec.common.gid.storage

internal interface GidStorage {
}
