/*
 * Tests JwtTokenParser on JWT-shaped strings whose payload the token helper sets. Timestamps and a
 * readable description come from the payload JSON, and malformed input yields null or a fixed
 * message instead of an exception.
 */
package ru.renritec.multiplatform.shared.authorization.tokenstore.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.TokenTimestamps;

/** The refresh repository's token parser reads expiry and issue time from a JWT's payload. */
@RunWith(RobolectricTestRunner.class)
public class JwtTokenParserTest {

    /**
     * Joins three dot-separated segments: a fixed header, the payload as unpadded URL-safe Base64
     * of its UTF-8 bytes, and a fixed signature. Only the payload changes between cases.
     */
    private static String token(String payloadJson) {
        String payload = Base64.getUrlEncoder().withoutPadding()
                .encodeToString(payloadJson.getBytes(StandardCharsets.UTF_8));
        return "eyJhbGciOiJIUzI1NiJ9." + payload + ".c2ln";
    }

    @Test
    public void readsTimesOfThePayloadAndFallsBackToOrigIat() {
        JwtTokenParser parser = new JwtTokenParser();
        String token = token("{\"exp\":1700000000,\"orig_iat\":1699990000,\"request_id\":\"r1\"}");

        TokenTimestamps times = parser.parseTokenTimestamps(token);
        assertEquals(1700000000L, times.expiresAt);
        // The payload has orig_iat but no iat, and issuedAt still holds 1699990000.
        assertEquals(Long.valueOf(1699990000L), times.issuedAt);
        assertEquals("exp=1700000000 orig_iat=1699990000 request_id=r1", parser.describeToken(token));
    }

    @Test
    public void rejectsBrokenTokensWithoutThrowing() {
        JwtTokenParser parser = new JwtTokenParser();
        assertEquals("Невалидный формат токена", parser.describeToken("a.b"));
        // A payload with iat but no exp gives null, so exp is required.
        assertNull(parser.parseTokenTimestamps(token("{\"iat\":5}")));
        // '%' is outside the URL-safe Base64 alphabet, so the payload cannot be decoded and the
        // result is null.
        assertNull(parser.parseTokenTimestamps("a.%%%.c"));
    }
}
