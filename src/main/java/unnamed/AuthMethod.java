/*
 * Enumerates four authentication methods: PHONE, EMAIL, QR and OTP.
 */
package unnamed;

public enum AuthMethod {
    PHONE,
    EMAIL,
    QR,
    OTP
}
