package unnamed;

/**
 * A token's expiry and issue times as JwtTokenParser reads them from its payload ("exp", and "iat"
 * or else "orig_iat"; null when the payload has neither).
 */
public final class TokenTimestamps {
    public final long expiresAt;
    public final Long issuedAt;

    public TokenTimestamps(long expiresAt, Long issuedAt) {
        this.expiresAt = expiresAt;
        this.issuedAt = issuedAt;
    }
}
