/*
 * Interpolates with an explicit velocity term; interpolate gets that term from initialVelocity for
 * the same three inputs, and sessions are a MultiStateHolder wrapping the implementation.
 */
package unnamed;

public interface Interpolation extends SessionFactory {
    float interpolateWithVelocity(float f, float f2, float f3, long j);

    long initialVelocity(float f, float f2, float f3);

    default float interpolate(float f, float f2, float f3) {
        return interpolateWithVelocity(f, f2, f3, initialVelocity(f, f2, f3));
    }

    float interpolateVelocity(float f, float f2, float f3, long j);

    @Override
    default Session createSession(NfPair nfPair) {
        return new MultiStateHolder(this);
    }
}
