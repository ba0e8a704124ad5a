/*
 * Exercises ImageDeleteUseCase against the real LocalImageRepositoryImpl on the Robolectric
 * application's storage, saving a real bitmap first so that the path under test comes from the
 * repository itself.
 */
package ru.renritec.player.downloadmanager.domain.usecases

import android.graphics.Bitmap
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.player.downloadmanager.data.model.exceptions.LocalImageRepositoryException
import ru.renritec.player.downloadmanager.data.repository.LocalImageRepositoryImpl
import ru.renritec.player.downloadmanager.domain.model.exceptions.ImageUseCaseException
import ru.renritec.player.downloadmanager.utils.RenritecImage

/** A saved offline image is deleted once; deleting it again fails as OnImageDeletingException carrying the repository's DeleteException. */
@RunWith(RobolectricTestRunner::class)
class ImageDeleteUseCaseTest {

    @Test
    fun deletesSavedImageThenReportsMissingOne() = runBlocking {
        val repository = LocalImageRepositoryImpl(RuntimeEnvironment.getApplication())
        val deleteImage = ImageDeleteUseCase(repository)
        // A 4 by 4 ARGB bitmap is enough to produce a file; getOrThrow fails the test at once if
        // saving failed.
        val path = repository.saveImage(RenritecImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))).getOrThrow()

        assertTrue(deleteImage(path).isSuccess)
        assertFalse(File(path).exists())
        // The file is already gone, so the repository's failure comes back wrapped by the use
        // case, with the repository exception as its cause.
        val failure = deleteImage(path).exceptionOrNull()
        assertTrue(failure is ImageUseCaseException.OnImageDeletingException)
        assertTrue(failure!!.cause is LocalImageRepositoryException.DeleteException)
    }
}
