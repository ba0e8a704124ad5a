/*
 * Checks the String extension that builds sized image URLs. It repairs a protocol-relative URL
 * with surrounding spaces to https, replaces the size parameter and forces picture_type to ios.
 * ORIGINAL adds no size, and a blank string gives null.
 */
package ru.renritec.multiplatform.core.utils.imageurlconfigurator

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class RenritecImageUrlConfiguratorTest {

    @Test
    fun legacySchemeIsRepairedAndSizeReplaced() {
        assertEquals(
            "https://img.example/a.jpg?size=s&picture_type=ios",
            " //img.example/a.jpg?size=l&picture_type=android ".configureRenritecImageUrl(RenritecImageSize.S),
        )
        assertEquals(
            "https://img.example/a.jpg?picture_type=ios",
            "https://img.example/a.jpg".configureRenritecImageUrl(RenritecImageSize.ORIGINAL),
        )
        assertNull("   ".configureRenritecImageUrl())
    }
}
