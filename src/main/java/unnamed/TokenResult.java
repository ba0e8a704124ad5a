/*
 * Value holder for a token, its expiration timestamp and a response code. Code 0 means no code,
 * and n ≥ 1 stands for ResponseCode.values()[n - 1].
 */
package unnamed;

import java.util.Objects;

public final class TokenResult {

    public TokenResult(String token, long tokenExpirationTimestamp, int responseCode) {
        this.token = token;
        this.tokenExpiration = tokenExpirationTimestamp;
        this.responseCode = responseCode;
    }

    /**
     * Returns a new ViewStateHolder2 of kind 1 with extra reset to 0, not a TokenResult.
     */
    public static ViewStateHolder2 createDefault() {
        final ViewStateHolder2 builder = new ViewStateHolder2((byte) 1);
        builder.extra = 0L;
        return builder;
    }

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        if (other instanceof TokenResult) {
            TokenResult that = (TokenResult) other;
            String localToken = that.token;
            String thisToken = this.token;

            // Objects.equals treats two null tokens as equal.
            boolean tokenEquals = Objects.equals(thisToken, localToken);

            if (tokenEquals) {
                long localTokenExpiration = that.tokenExpiration;
                long thisTokenExpiration = this.tokenExpiration;
                if (thisTokenExpiration == localTokenExpiration) {
                    int thatResponseCode = that.responseCode;
                    int thisResponseCode = this.responseCode;
                    boolean responseCodeEquals = thisResponseCode == 0 ? thatResponseCode == 0 : thisResponseCode == thatResponseCode;
                    if (responseCodeEquals) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public final int hashCode() {
        int tokenHash = this.token == null ? 0 : this.token.hashCode();
        // Seeds the hash by xoring the token hash with 1000003 and multiplying by 1000003, using 0
        // for a null token.
        int h = ((tokenHash ^ 1000003) * 1000003);
        long tokenExpirationOther = (this.tokenExpiration);
        // Folds the 64-bit expiration into 32 bits: 0x100000002 gives 1 ^ 0x100000002, whose low
        // half is 3.
        h ^= (int) (tokenExpirationOther >>> 32 ^ tokenExpirationOther);
        h *= 1000003;
        int code = this.responseCode;
        // Codes below 0 or above the number of constants throw ArrayIndexOutOfBoundsException here
        // and in toString. The enum's identity hash makes this value differ between runs.
        return h ^ (code != 0 ? com.google.firebase.installations.remote.TokenResult.ResponseCode.values()[code - 1].hashCode() : 0);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TokenResult{token=");
        sb.append(this.token);
        sb.append(", tokenExpirationTimestamp=");
        sb.append(this.tokenExpiration);
        sb.append(", responseCode=");
        sb.append(this.responseCode == 0 ? "null" : com.google.firebase.installations.remote.TokenResult.ResponseCode.values()[this.responseCode - 1].name());
        sb.append("}");
        return sb.toString();
    }

    public final String token;

    public final long tokenExpiration;

    public final int responseCode;
}
