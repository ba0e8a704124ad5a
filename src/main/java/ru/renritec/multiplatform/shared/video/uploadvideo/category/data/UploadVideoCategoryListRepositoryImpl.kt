package ru.renritec.multiplatform.shared.video.uploadvideo.category.data

import ru.renritec.multiplatform.shared.video.uploadvideo.category.domain.UploadVideoCategoryListRepository

/**
 * The interface declares no members, so nothing is overridden.
 */
internal class UploadVideoCategoryListRepositoryImpl :
    UploadVideoCategoryListRepository {

}
