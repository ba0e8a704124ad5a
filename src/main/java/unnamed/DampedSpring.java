/*
 * Advances a spring toward target over one time step using the closed-form solution of a damped
 * oscillator, tracking the displacement from the target. dampingRatio picks one of three cases:
 * above 1 is overdamped, exactly 1 is critically damped, and anything else, including negative
 * ratios, takes the oscillating branch. The fields are public and mutable, so each call reads
 * their current values.
 */
package unnamed;

public final class DampedSpring {
    public float target;
    public double naturalFrequency;
    public float dampingRatio;

    /** Returns the new position and velocity packed as two float bit patterns (position in the high half). */
    public final long update(float currentPosition, float currentVelocity, long deltaTimeMillis) {
        double position;
        double root;
        double velocity;
        long packed;
        // Works relative to the target, which is added back only when the position is packed.
        float displacement = currentPosition - this.target;
        // Converts milliseconds to seconds, so 16 ms becomes 0.016.
        double seconds = deltaTimeMillis / 1000.0d;
        float ratio = this.dampingRatio;
        double ratioSquared = (double) ratio * ratio;
        double frequency = this.naturalFrequency;
        double decay = -(ratio * frequency);
        // Uses two real decay rates, with coefficients chosen so that at seconds = 0 the position
        // equals displacement and the velocity equals currentVelocity.
        if (ratio > 1.0f) {
            root = Math.sqrt(ratioSquared - 1.0d) * frequency;
            double plusRate = decay + root;
            double minusRate = decay - root;
            double plusCoefficient = ((minusRate * displacement) - currentVelocity) / (minusRate - plusRate);
            double minusCoefficient = displacement - plusCoefficient;
            double overdampedPosition = (minusCoefficient * Math.exp(minusRate * seconds)) + (plusCoefficient * Math.exp(plusRate * seconds));
            double minusVelocity = minusRate * minusCoefficient * Math.exp(minusRate * seconds);
            double exp = Math.exp(plusRate * seconds) * (plusCoefficient * plusRate);
            position = overdampedPosition;
            velocity = minusVelocity + exp;
        } else if (ratio == 1.0f) {
            double displacementTerm = frequency * displacement;
            double slope = displacementTerm + currentVelocity;
            double exponent = decay * seconds;
            position = Math.exp(exponent) * (displacement + seconds * slope);
            velocity = (Math.exp(exponent) * slope) + (decay * position);
        } else {
            double sqrt = frequency * Math.sqrt(1.0d - ratioSquared);
            double sinCoefficient = ((-decay * displacement) + currentVelocity) * (1.0d / sqrt);
            double phase = sqrt * seconds;
            double exponent = seconds * decay;
            position = (Math.sin(phase) * sinCoefficient) + (Math.cos(phase) * displacement);
            position *= Math.exp(exponent);
            root = -sqrt;
            velocity = ((Math.cos(phase) * (sqrt * sinCoefficient)) + (Math.sin(phase) * (root * displacement))) * Math.exp(exponent) + (decay * position);
        }
        long high = Float.floatToRawIntBits((float) (position + this.target));
        // The mask stops a negative velocity's bit pattern from sign-extending into the high half.
        long low = Float.floatToRawIntBits((float) velocity) & 4294967295L;
        packed = (high << 32) | low;
        return packed;
    }
}
