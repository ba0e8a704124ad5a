/*
 * Precomputes a decay animation over an AnimationVector. The constructor turns the initial value
 * into a vector, projects each component to its resting position, takes the longest per-component
 * duration, and fixes the end velocity. getItem and getVelocityVector then evaluate the fling at a
 * time in nanoseconds, switching to the stored end value or end velocity once isAfter holds. The
 * target, velocity and value scratch vectors live on the DecayAnimationData; each is created
 * lazily with the initial vector's size and then rewritten in place.
 */
package unnamed;

import androidx.compose.animation.core.AnimationVector;
public final class VectorizedDecayAnimation implements Cursor2 {
    public final NfPair converter;
    public final Object initialValue, endValue;
    public final AnimationVector initialValueVector;
    public final AnimationVector initialVelocityVector;
    public final AnimationVector endVelocityVector;
    public final DecayAnimationData decaySpec;
    public final long durationNanos;

    /**
     * typeConverter.first turns initialValue into a vector, and typeConverter.second later turns
     * the projected target back into endValue.
     */
    public VectorizedDecayAnimation(final DecaySpec spec, final NfPair typeConverter, final Object initialValue, final AnimationVector initialVelocityVector) {
        final DecayAnimationData data = new DecayAnimationData(spec.decay);
        this.decaySpec = data;
        this.converter = typeConverter;
        this.initialValue = initialValue;
        this.initialValueVector = (AnimationVector) (typeConverter.first.invoke(initialValue));
        this.initialVelocityVector = ComposeHelper.copyVector(initialVelocityVector);
        final OneArgFunction convertBackToValue = typeConverter.second;

        AnimationVector targetVec = (AnimationVector) this.decaySpec.targetVector;
        // Created once from the initial vector's shape and then reused, so its size matches
        // initialValueVector.
        if (targetVec == null) {
            targetVec = this.initialValueVector.newVector();
            this.decaySpec.targetVector = targetVec;
        }

        final int targetSize = targetVec.getSize();
        int index = 0;
        AnimationVector currentTarget;
        while (true) {
            currentTarget = (AnimationVector) data.targetVector;
            if (index >= targetSize) {
                break;
            }
            if (currentTarget == null) {
                Objects2.throwUninitialized("targetVector");
                throw null;
            }
            final FloatDecayHolder holder = (FloatDecayHolder) data.holder;
            final float initialValueAtIndex = this.initialValueVector.get(index);
            final float initialVelocityAtIndex = initialVelocityVector.get(index);

            final FloatDecay velocityMultiplier = (FloatDecay) holder.velocityMultiplier;
            // Per component: target = signum(v) * exp(r / (r - 1) * t) * decayRate * scale + x,
            // where t comes from timeFor(v) and r is DecayConstants.decelerationRate.
            final double time = velocityMultiplier.timeFor(initialVelocityAtIndex);
            final double decelerationRate = DecayConstants.decelerationRate;
            final float factor = velocityMultiplier.decayRate * velocityMultiplier.scale;
            final float distance = (float) (Math.exp(decelerationRate / (decelerationRate - 1.0) * time) * factor);

            // Example: velocity -500 with a computed distance of 120 from start 40 gives -120 + 40
            // = -80; a zero-velocity component stays at its start because signum is 0.
            currentTarget.set(
                    Math.signum(initialVelocityAtIndex) * distance
                            + initialValueAtIndex, index
            );
            index++;
        }

        if (currentTarget == null) {
            Objects2.throwUninitialized("targetVector");
            throw null;
        }
        this.endValue = convertBackToValue.invoke(currentTarget);
        final AnimationVector initVec = this.initialValueVector;
        AnimationVector targetVelocityVec = (AnimationVector) data.velocityVector;

        if (targetVelocityVec == null) {
            targetVelocityVec = initVec.newVector();
            data.velocityVector = targetVelocityVec;
        }

        long longestVal = 0L;
        for (int velocityIndex = 0, velocitySize = targetVelocityVec.getSize(); velocityIndex < velocitySize; ++velocityIndex) {
            final FloatDecayHolder holder = (FloatDecayHolder) data.holder;
            final float initialVelocityAtIndex = initialVelocityVector.get(velocityIndex);

            final double timeForVelocity = ((FloatDecay) holder.velocityMultiplier).timeFor(initialVelocityAtIndex);

            final long durationMs = longestVal;
            // exp(t / (r - 1)) seconds is cut to whole milliseconds before scaling to nanoseconds,
            // for example 0.2504 becomes 250 ms and then 250,000,000.
            final long durationForVectorNanos = (long) (Math.exp(timeForVelocity / (DecayConstants.decelerationRate - 1.0)) * 1000.0) * 1000000L;

            // The slowest component sets the total duration; an empty vector leaves it at 0.
            longestVal = Math.max(durationMs, durationForVectorNanos);
        }
        this.durationNanos = longestVal;
        // End velocity is the decay velocity evaluated at the full duration.
        this.endVelocityVector = ComposeHelper.copyVector(this.decaySpec.velocityFromNanos(
                this.durationNanos, this.initialValueVector, initialVelocityVector
        ));

        for (int endIndex = 0, endSize = this.endVelocityVector.getSize(); endIndex < endSize; ++endIndex) {
            final AnimationVector endVelocity = this.endVelocityVector;
            final float value = endVelocity.get(endIndex);
            endVelocity.set(Objects2.normalizeZero(value, -0.0F, 0.0F), endIndex);
        }
    }

    @Override
    public final long durationMillis() {
        return this.durationNanos;
    }

    @Override
    public final boolean isInfinite() {
        // The duration is always the finite value computed in the constructor.
        return false;
    }

    @Override
    public final AnimationVector getVelocityVector(final long time) {
        // When isAfter(time) holds, the fixed end velocity is returned; otherwise the velocity is
        // recomputed from the initial vectors.
        return this.isAfter(time) ?
                this.endVelocityVector :
                this.decaySpec.velocityFromNanos(
                        time, this.initialValueVector, this.initialVelocityVector
                );
    }

    @Override
    public final NfPair getState() {
        return this.converter;
    }

    @Override
    public final Object getCurrent() {
        // Returns the projected resting value, not a value at some point in time.
        return this.endValue;
    }

    @Override
    public final Object getItem(final long position) {
        // Same isAfter check as the velocity path; when it holds, the precomputed endValue is
        // returned without touching valueVector.
        if (!this.isAfter(position)) {
            final OneArgFunction convertBackToValue = this.converter.second;
            final DecayAnimationData data = this.decaySpec;
            AnimationVector valueVec = (AnimationVector) data.valueVector;
            final AnimationVector initVal = this.initialValueVector;

            if (valueVec == null) {
                valueVec = initVal.newVector();
                data.valueVector = valueVec;
            }

            final int valueSize = valueVec.getSize();
            int index = 0;
            AnimationVector currentValue;
            while (true) {
                currentValue = (AnimationVector) data.valueVector;
                if (index >= valueSize) {
                    break;
                }
                if (currentValue == null) {
                    Objects2.throwUninitialized("valueVector");
                    throw null;
                }
                final FloatDecayHolder holder = (FloatDecayHolder) data.holder;
                final float initialValueAtIndex = initVal.get(index);
                final float initialVelocity = this.initialVelocityVector.get(index);
                // position is in nanoseconds; integer division drops the sub-millisecond part, so
                // 150,999,999 ns becomes 150 ms.
                final long timeMillis = position / 1000000L;
                final FlingEstimate flingInfo = ((FloatDecay) holder.velocityMultiplier).getFlingInfo(initialVelocity);
                final long duration = flingInfo.duration;
                // Example: 150 ms into a 600 ms fling gives fraction 0.25; a non-positive duration
                // jumps straight to fraction 1.
                final float fraction = duration > 0L ? (float) timeMillis / duration : 1.0f;
                final float distance = flingInfo.distance;

                currentValue.set(
                        Math.signum(flingInfo.initialVelocity) * distance * Easings.evaluate(fraction).value
                                + initialValueAtIndex, index
                );
                index++;
            }

            if (currentValue == null) {
                Objects2.throwUninitialized("valueVector");
                throw null;
            }
            // The same valueVector is refilled on every call before conversion, so its contents
            // change with each getItem.
            return convertBackToValue.invoke(currentValue);
        }
        return this.endValue;
    }
}
