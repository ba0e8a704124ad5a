/*
 * Checks PermissionsModel's JSON form: four flags written in declaration order, with the location
 * property under the key accessFineLocation, and the decoding of partial input.
 */
package com.misavel.prevention

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PermissionsSerializerTest {

    @Test
    fun permissionsAreWrittenAsFourFlagsWithLocationAsAccessFineLocation() {
        val model = PermissionsModel(readPhoneState = true, readContacts = false, readCallLog = false, location = true)
        val text = Json.encodeToString(PermissionsModel.serializer(), model)
        assertEquals(
            """{"readPhoneState":true,"readContacts":false,"readCallLog":false,"accessFineLocation":true}""",
            text,
        )
        // Flags missing from the input stay false.
        val read = Json.decodeFromString(PermissionsModel.serializer(), """{"accessFineLocation":true}""")
        // The accessFineLocation key fills the location property.
        assertTrue(read.location)
        assertFalse(read.readPhoneState)
    }
}
