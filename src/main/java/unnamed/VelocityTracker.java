/*
 * Estimates a velocity from timestamped values kept in a 20-slot ring buffer. addSample overwrites
 * the next slot, reusing sample objects. computeVelocity walks back from the newest slot and
 * collects values with their times relative to the newest. It turns them into a velocity with a
 * least-squares fit (ordinal 0) or an accumulated-energy method (ordinal 1), then clamps the
 * result to ±maximumVelocity. The no-argument constructor picks Lsq2 non-differential, and the int
 * constructor picks Impulse differential.
 */
package unnamed;

public final class VelocityTracker
{

    public final boolean differential;
    public final VelocityStrategy mode;
    public int index;
    public final VelocitySample samples[];
    public final float maxValues[];
    public final float weights[];
    public final float scratch[] = new float[3];
    /**
     * Fewest collected samples needed for an estimate: 3 for ordinal 0 and 2 for ordinal 1. Fewer
     * samples yield 0.
     */
    public final int minSamples;

    public VelocityTracker(boolean differential, VelocityStrategy mode)
    {
        this.differential = differential;
        this.mode = mode;
        // A differential tracker with Lsq2 is passed to CoroutineErrors.throwIllegalStateMessage.
        if(differential && mode.equals(VelocityStrategy.Lsq2))
            CoroutineErrors.throwIllegalStateMessage("Lsq2 not (yet) supported for differential axes");
        switch(mode.ordinal())
        {
        case 0: // '\0'
            minSamples = 3;
            break;

        case 1: // '\001'
            minSamples = 2;
            break;

        default:
            ExceptionThrower.throwNoWhenBranchMatched();
            throw null;
        }
        samples = new VelocitySample[20];
        maxValues = new float[20];
        weights = new float[20];
    }

    public VelocityTracker()
    {
        this(false, VelocityStrategy.Lsq2);
    }

    public VelocityTracker(int ignored)
    {
        this(true, VelocityStrategy.Impulse);
    }

    public final void addSample(float value, long time)
    {
        // index is advanced before writing, so after each call it points at the newest sample. The
        // 21st sample overwrites the slot of the first.
        index = (index + 1) % 20;
        VelocitySample sample = samples[index];
        if(sample != null)
        {
            sample.time = time;
            sample.value = value;
            return;
        } else
        {
            sample = new VelocitySample();
            sample.time = time;
            sample.value = value;
            samples[index] = sample;
            return;
        }
    }

    public final float computeVelocity(float maximumVelocity)
    {
        // Written as !(x > 0) so that NaN is rejected along with zero and negatives.
        if(!(maximumVelocity > 0.0F))
            ErrorThrower.throwIllegalState("maximumVelocity should be a positive value. You specified=" + maximumVelocity);
        float velocity;
        int i = index;
        velocity = 0.0F;
        VelocitySample newest = samples[i];
        if(newest != null)
        {
            int j = 0;
            VelocitySample previous = newest;
            // Walk back from the newest sample through the ring buffer
            do
            {
                VelocitySample sample = samples[i];
                if(sample == null)
                    break;
                float age = (float)(newest.time - sample.time);
                float gap = (float)Math.abs(sample.time - previous.time);
                // Only Lsq2 or differential trackers advance previous. Otherwise gap is measured
                // from the newest sample and equals age.
                if(mode == VelocityStrategy.Lsq2 || differential)
                    previous = sample;
                // Collection stops at an empty slot, or at the first sample older than 100 time
                // units or more than 40 from previous.
                if(age > 100F || gap > 40F)
                    break;
                maxValues[j] = sample.value;
                // Times are stored as negative ages, so the newest sample sits at 0 and older ones
                // below it.
                weights[j] = -age;
                i = (i == 0 ? 20 : i) - 1;
            } while(++j < 20);
            if(j >= minSamples)
                switch(mode.ordinal())
                {
                default:
                    ExceptionThrower.throwNoWhenBranchMatched();
                    return 0.0F;

                case 0: // '\0'
                    velocity = 0.0F;
                    try
                    {
                        UiHelpers6.solveLeastSquares(weights, maxValues, j, scratch);
                        velocity = scratch[1];
                    }
                    catch(IllegalArgumentException illegalargumentexception) { }
                    velocity *= 1000F;
                    break;

                case 1: // '\001'
                    velocity = 0.0F;
                    for(int k = j - 1; k > 0;)
                    {
                        int prev = k - 1;
                        float current = weights[k];
                        float earlier = weights[prev];
                        if(current != earlier)
                        {
                            // k is the older sample and prev the newer one. Differential samples
                            // use the newer value, negated, as the delta; other samples use the
                            // difference of the two values.
                            float delta = differential ? -maxValues[prev] : maxValues[k] - maxValues[prev];
                            float slope = delta / (current - earlier);
                            float diff = slope - Math.signum(velocity) * (float)Math.sqrt(2F * Math.abs(velocity));
                            float energy = velocity;
                            velocity = energy + diff * Math.abs(slope);
                            if(k == j - 1)
                                velocity *= 0.5F;
                        }
                        k--;
                    }

                    // Example, non-differential: values 0 and 10 at times 90 and 100 give slope 1
                    // and energy 1, halved to 0.5 for the first pair. sqrt(2 × 0.5) = 1, which
                    // becomes 1000 below.
                    velocity = Math.signum(velocity) * (float)Math.sqrt(2F * Math.abs(velocity));
                    velocity *= 1000F;
                    break;
                }
        }
        // Zero or NaN results become 0. Every other result is clamped to ±maximumVelocity.
        if(velocity != 0.0F && !Float.isNaN(velocity))
        {
            if(velocity > 0.0F)
            {
                if(velocity > maximumVelocity)
                    velocity = maximumVelocity;
            } else
            if(velocity < -maximumVelocity)
                velocity = -maximumVelocity;
        } else
        {
            velocity = 0.0F;
        }
        return velocity;
    }
}
