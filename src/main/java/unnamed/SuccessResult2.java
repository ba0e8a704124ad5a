/*
 * Success result carrying WorkManager output Data, with equality based on the exact class and that
 * data.
 */
package unnamed;
import androidx.work.Data;

public final class SuccessResult2 extends BuilderFactory {
    public final Data outputData;

    public SuccessResult2() {
        super();
        // Every instance holds Data.EMPTY, so any two instances compare equal.
        outputData = Data.EMPTY;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass values rejects null and objects of any other class.
        if (o == null || getClass() != o.getClass()) return false;
        SuccessResult2 that = (SuccessResult2) o;
        return outputData.equals(that.outputData);
    }

    @Override
    public final int hashCode() {
        // Mixes the class name into the hash along with the data, and the data is the same for
        // every instance.
        int result = SuccessResult2.class.getName().hashCode();
        result = result * 31 + outputData.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "Success {mOutputData=" + outputData + '}';
    }
}
