/*
 * Extends the base response with one mutable string field that holds the body content.
 */
package ru.renritec.rutubeplayer.player.controller.ads.mraidjs.request

import ru.renritec.rutubeapi.network.request.base.BaseResponse

class HtmlResponse : BaseResponse() {
    var content: String = ""
}
