package util

/** Paths of the API relative to its base URL. */
object ApiPaths {

    /** A path of a collection's item: "tags/tag/" and "7" give "tags/tag/7/". */
    fun buildPath(collection: String, id: String): String = collection.trimEnd('/') + "/" + id + "/"
}
