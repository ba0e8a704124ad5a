package loader

/** What a content loader shows: the placeholder kind (written from its callers). */
data class LoaderState(val type: LoaderType)
