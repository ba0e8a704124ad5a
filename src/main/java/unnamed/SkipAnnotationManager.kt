package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The annotation manager of [AnnotationsPlugin] for skip prompts; [activeSkip] is null while no
 * skip is offered (written from TvPlayerFragment).
 */
interface SkipAnnotationManager {

    val activeSkip: MutableStateFlow<Any?>
}
