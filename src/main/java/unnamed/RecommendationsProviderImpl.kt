package unnamed

import ru.renritec.tv.feature.recommendations.RecomsErrorLogger

/** Reaches the channels and the context through [errorLogger]. */
class RecommendationsProviderImpl(val errorLogger: RecomsErrorLogger) : RecommendationsProvider
