package ru.renritec.rutubeapi.network.request.market

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

/**
 * Answer to RtMarketInAppPurchaseRequest; only its status is read.
 */
class RtMarketInAppPurchaseResponse : BaseJsonResponse()
