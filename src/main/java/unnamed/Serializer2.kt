package unnamed

/**
 * Marker the ID SDK puts on members (the backend's oauth2Code, the redirect screen's
 * onActivityResult); it carries no behaviour.
 */
@Target(AnnotationTarget.FUNCTION)
annotation class Serializer2
