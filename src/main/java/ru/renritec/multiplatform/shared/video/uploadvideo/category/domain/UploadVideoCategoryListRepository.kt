package ru.renritec.multiplatform.shared.video.uploadvideo.category.domain

/** The categories a video can be uploaded under. */
interface UploadVideoCategoryListRepository {

    /** Written from its caller, the category selector's view model. */
    suspend fun getCategories(): Result<List<CategoryModel>>
}
