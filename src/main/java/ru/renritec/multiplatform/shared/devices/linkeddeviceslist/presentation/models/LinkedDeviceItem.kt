/*
 * Holds one linked-device record in mutable fields and gives it value semantics. Equality, hashing
 * and the text form all use the same five fields, so two items with matching values compare equal
 * and hash alike.
 */
package ru.renritec.multiplatform.shared.devices.linkeddeviceslist.presentation.models

class LinkedDeviceItem {
    var dateTimeCreated: String? = null
    var description: String = ""
    var id = 0
    var name: String = ""
    var user = 0
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is LinkedDeviceItem) return false
        val that = o
        if (id != that.id) return false
        if (user != that.user) return false
        if (name != that.name) return false
        if (description != that.description) return false
        return dateTimeCreated == that.dateTimeCreated
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + user
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        // A null creation time adds 0 to the hash, which agrees with equals, where two nulls count
        // as equal.
        result = 31 * result + (dateTimeCreated?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LinkedDeviceItem(id=$id, user=$user, name=$name, description=$description, dateTimeCreated=$dateTimeCreated)"
    }
}
