/*
 * Event carrying a non-null token; EventSessionHandler takes it as its exec session id.
 */
package com.misavel.prevention;

public final class TokenEvent extends Event {
    public final String token;

    public TokenEvent(String token) {
        super();
        token.getClass();
        this.token = token;
    }

    public final String getToken() {
        return this.token;
    }
}
