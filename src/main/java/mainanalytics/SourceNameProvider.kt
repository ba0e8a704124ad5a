package mainanalytics

import ru.renritec.rutubecore.analytics.interfaces.IProvideSourceName

/**
 * Written from the feed presenter, which overrides both members: the screen a click is sent from
 * and the source name sent with it.
 */
interface SourceNameProvider : IProvideSourceName {

    override fun getSourceName(): String
}
