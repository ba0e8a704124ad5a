package routing

/**
 * A feed navigation screen that names its route (ExternalLink: the constant "ExternalLink").
 */
interface Routable {
    val route: String
}
