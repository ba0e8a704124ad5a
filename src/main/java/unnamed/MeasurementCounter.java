/*
 * Mergeable counter. Linking another MeasurementCounter adds that counter's count to this one, and
 * getState writes the count into a ByteWriter from ByteWriter.obtain.
 */
package unnamed;

public final class MeasurementCounter implements Chainable {
    public int measurementCounter;

    @Override // unnamed.Chainable
    public final void link(Chainable chainable) {
        // A Chainable of any other type is ignored, and the count stays unchanged.
        if (!(chainable instanceof MeasurementCounter)) {
            return;
        }
        // Int addition with no overflow check, so a sum above Integer.MAX_VALUE wraps to a
        // negative value.
        this.measurementCounter += ((MeasurementCounter) chainable).measurementCounter;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MeasurementCounter)) {
            return false;
        }
        return this.measurementCounter == ((MeasurementCounter) obj).measurementCounter;
    }

    @Override // unnamed.Chainable
    public final ByteWriter getState() {
        // The caller receives a writer holding just this one int.
        ByteWriter obtain = ByteWriter.obtain();
        obtain.writeInt(this.measurementCounter);
        return obtain;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.measurementCounter);
    }

    @Override
    public final String toString() {
        return GradEl.appendIntChar(new StringBuilder("MeasurementCounterStats(measurementCounter="), this.measurementCounter, ')');
    }
}
