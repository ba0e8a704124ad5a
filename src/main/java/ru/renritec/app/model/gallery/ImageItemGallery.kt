/*
 * Gallery image entry that adds an orientation value to the base id and path.
 */
package ru.renritec.app.model.gallery

class ImageItemGallery(id: Long, contentPath: String, val orientation: Int) : BaseMediaGallery(id, contentPath)
