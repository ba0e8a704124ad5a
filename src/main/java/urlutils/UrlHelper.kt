package urlutils

object UrlHelper {

    /** [base] and [path] with exactly one "/" between them. */
    fun join(base: String, path: String): String = base.trimEnd('/') + "/" + path.trimStart('/')
}
