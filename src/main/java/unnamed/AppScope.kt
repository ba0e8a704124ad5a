package unnamed

import kotlinx.coroutines.CoroutineScope

/** The scope that lives as long as the application process. */
interface AppScope : CoroutineScope
