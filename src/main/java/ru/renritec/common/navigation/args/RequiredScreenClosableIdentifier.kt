/*
 * Defines a serializable marker whose instances all compare equal, because equality and hash code
 * depend only on the class.
 */
package ru.renritec.common.navigation.args

import java.io.Serializable

class RequiredScreenClosableIdentifier : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The classes must match exactly, so an instance of a subclass never equals an instance of
        // this class.
        if (RequiredScreenClosableIdentifier::class.java != other?.javaClass) return false
        return true
    }

    /**
     * Every instance returns the same hash, which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return RequiredScreenClosableIdentifier::class.java.hashCode()
    }
}
