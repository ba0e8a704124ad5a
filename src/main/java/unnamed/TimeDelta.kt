package unnamed

import android.content.SharedPreferences
import java.util.concurrent.atomic.AtomicLong
import ru.ralveto.sdk.GidDictionary
import ru.ralveto.sdk.PrefsFactory

/**
 * The server-minus-client clock offset that GidApi keeps from each config answer's Date header: in
 * memory, and under GidDictionary.KEY_DELTA in the SDK preferences, from which a new process starts.
 */
internal object TimeDelta {
    val prefs: Lazy<SharedPreferences?> = lazy { PrefsFactory.getOrCreate(GidDictionary.GID_SDK_PREFERENCES_NAME) }

    val delta = AtomicLong(prefs.value?.getLong(GidDictionary.KEY_DELTA, 0L) ?: 0L)
}
