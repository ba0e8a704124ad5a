package ru.renritec.multiplatform.shared.video.uploadvideo.category.data

import ru.renritec.multiplatform.shared.video.uploadvideo.category.domain.CategoryModel
import ru.renritec.multiplatform.shared.video.uploadvideo.category.domain.UploadVideoCategoryListRepository
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.RtCategoryRequest
import ru.renritec.rutubeapi.network.utils.executeSuspended

/**
 * The host's video categories (`video/category`); the body is written from the interface's caller,
 * the category selector. Entries without an id or a name are skipped.
 */
internal class UploadVideoCategoryListRepositoryImpl(
    private val networkExecutor: RtNetworkExecutor,
) : UploadVideoCategoryListRepository {

    override suspend fun getCategories(): Result<List<CategoryModel>> = runCatching {
        val response = networkExecutor.executeSuspended(RtCategoryRequest())
        check(response.isSuccess()) { "categories: ${response.code}" }
        response.items.orEmpty().mapNotNull { item -> if (item.id == null || item.name == null) null else CategoryModel(item.id, item.name) }
    }
}
