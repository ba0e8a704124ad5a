/*
 * Gallery video entry that adds a duration text and a display name to the base id and path.
 */
package ru.renritec.app.model.gallery

class VideoItemGallery(id: Long, contentPath: String, val duration: String, val displayName: String) : BaseMediaGallery(id, contentPath)
