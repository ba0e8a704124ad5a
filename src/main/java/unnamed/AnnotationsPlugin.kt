package unnamed

import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin

/**
 * The TV player's client plugin that holds the annotation managers (written from TvPlayerFragment,
 * which picks its [InteractiveAnnotationManager] and [SkipAnnotationManager] by type).
 */
abstract class AnnotationsPlugin : MediaSessionPlayerClientPlugin() {

    abstract val annotationManagers: List<Any>
}
