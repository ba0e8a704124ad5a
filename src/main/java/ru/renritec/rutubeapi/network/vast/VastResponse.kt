package ru.renritec.rutubeapi.network.vast

import ru.renritec.rutubeapi.network.request.base.BaseResponse
import ru.renritec.rutubeapi.network.vast.model.VastRoot

/**
 * Ответ на VAST запрос
 * @param vast - разобранный контент
 * либо:
 * @param noBanner - нет баннера, отправить следующий запрос с количеством баннеров 0
 * @param noAd - нет рекламы, выключить рекламу самостоятельно
 */
class VastResponse(
    val vast: VastRoot? = null,
    val noBanner: Boolean = false,
    val noAd: Boolean = false,
) : BaseResponse()
