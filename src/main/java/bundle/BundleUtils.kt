package bundle

import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import java.io.Serializable

/** Reads a screen's "PAYLOAD" argument (the key the fragment factories write it under). */
object BundleUtils {
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun getPayload(bundle: Bundle): Serializable? = bundle.getSerializable("PAYLOAD", Serializable::class.java)
}
