package ru.renritec.multiplatform.shared.video.uploadvideo.category.domain

/**
 * Declares no members, so implementers need no overrides.
 */
interface UploadVideoCategoryListRepository {

}
