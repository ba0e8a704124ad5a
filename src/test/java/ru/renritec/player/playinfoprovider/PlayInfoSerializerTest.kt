/*
 * Decodes PlayInfo JSON. A body with a result whose video has a title becomes Success, and
 * origin_type "rshorts" becomes OriginType.Shorts. With is_access_denied true, the answer is
 * Failed with id, pepper, the flag and the HTTP code, even though a result is present.
 */
package ru.renritec.player.playinfoprovider

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.renritec.multiplatform.shared.video.entity.OriginType

class PlayInfoSerializerTest {

    /**
     * ignoreUnknownKeys lets JSON fields the model lacks pass without error.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun answerWithResultIsTheVideoAndItsOrigin() {
        val info = json.decodeFromString(PlayInfo.serializer(), """{"result":{"video":{"id":"v1","title":"Walk","origin_type":"rshorts"}}}""")
        assertTrue(info is PlayInfo.Success)
        assertEquals("Walk", (info as PlayInfo.Success).title)
        assertEquals(OriginType.Shorts, info.originType)
    }

    @Test
    fun accessDeniedFlagMakesItFailedEvenWithResult() {
        val info = json.decodeFromString(
            PlayInfo.serializer(),
            """{"id":"v1","pepper":"p","is_access_denied":true,"http_error_code":403,"result":{"video":{"id":"v1"}}}""",
        )
        // Compared by equals with a Failed built from id "v1", pepper "p", true and 403.
        assertEquals(PlayInfo.Failed("v1", "p", true, 403), info)
    }
}
