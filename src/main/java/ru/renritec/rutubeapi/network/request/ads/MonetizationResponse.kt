package ru.renritec.rutubeapi.network.request.ads

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

/**
 * Ответ методов "Запрос на отключение рекламной точки по пользователю" и "Узнать статус монетизации пользователя"
 */
class MonetizationResponse(val disabled: Boolean = true) : BaseJsonResponse()
