/*
 * Final class whose only member is a constructor taking a SecureSession.
 */
package unnamed;

public final class SecureSessionHolder {
    public SecureSessionHolder(SecureSession secureSession) {
    }
}
