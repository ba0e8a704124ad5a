/*
 * Checks how toKeyboardRows splits the two key sets into rows: the Russian set into rows of 12, 11
 * and 11 keys, and the Latin set into three rows of 10.
 */
package ru.renritec.uikit.tv.keyboard.data

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.renritec.uikit.tv.keyboard.data.KeysDataSource.toKeyboardRows

class KeysDataSourceTest {

    @Test
    fun russianKeysFillRowsOfTwelveElevenElevenAndLatinOfTen() {
        // Only the row sizes are compared, not which keys land in each row.
        assertEquals(listOf(12, 11, 11), KeysDataSource.russianKeys.toKeyboardRows().map { it.size })
        assertEquals(listOf(10, 10, 10), KeysDataSource.latinKeys.toKeyboardRows().map { it.size })
    }
}
