/*
 * Response holding a nullable, mutable list of ItemCategory entries, null by default.
 */
package ru.renritec.rutubeapi.network.request.profile.uploadvideo

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class RtCategoryResponse(val items: MutableList<ItemCategory>? = null) :
    BaseJsonResponse()
