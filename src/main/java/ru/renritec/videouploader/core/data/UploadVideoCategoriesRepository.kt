/*
 * Declares a suspending source of video categories, whose result may be null instead of a
 * response.
 */
package ru.renritec.videouploader.core.data

import ru.renritec.rutubeapi.network.request.profile.uploadvideo.RtCategoryResponse

interface UploadVideoCategoriesRepository {

    suspend fun getCategories(): RtCategoryResponse?

}
