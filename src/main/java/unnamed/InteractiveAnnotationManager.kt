package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The annotation manager of [AnnotationsPlugin] for interactive annotations; [currentAnnotation] is
 * null while none is shown (written from TvPlayerFragment).
 */
interface InteractiveAnnotationManager {

    val currentAnnotation: MutableStateFlow<Any?>
}
