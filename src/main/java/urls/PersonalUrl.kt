// isPersonalUrl, written from its caller TabsFragment (a personal feed link tells the personal feed screen from the plain history/subscriptions/liked screens).
package urls

/**
 * A personal feed link is one served by the Pangolin feeds API (the user's own feeds, as the
 * tabs screens receive them), not by the plain API path.
 */
fun isPersonalUrl(url: String?): Boolean = url?.contains("pangolin/api/") == true
