package data.local

import android.graphics.Bitmap
import data.local.exceptions.LocalImageRepositoryException
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.player.downloadmanager.utils.RenritecImage

/** An image is kept as a WebP file under the app's offline images; a deleted one is gone, and deleting it again is refused. */
@RunWith(RobolectricTestRunner::class)
class LocalImageRepositoryImplTest {

    @Test
    fun savedImageIsDeletedOnce() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val repository = LocalImageRepositoryImpl(context)

        val path = repository.saveImage(RenritecImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))).getOrThrow()

        val file = File(path)
        assertTrue(file.exists() && file.name.endsWith(".webp"))
        assertTrue(file.parentFile!!.path.endsWith("offline_image"))
        assertTrue(repository.deleteImage(path).isSuccess)
        assertFalse(file.exists())
        assertTrue(repository.deleteImage(path).exceptionOrNull() is LocalImageRepositoryException.NotFoundException)
    }
}
