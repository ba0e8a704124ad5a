/*
 * Access token with an optional refresh token, each JSON-named after itself.
 */
package unnamed

data class TokenModel(@JsonName("token") val token: String, @JsonName("refreshToken") val refreshToken: String?)
