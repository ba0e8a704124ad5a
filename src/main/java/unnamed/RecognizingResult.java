/*
 * Recognition state holding a result string; equality, hash code and text form all derive from
 * that string alone.
 */
package unnamed;

public final class RecognizingResult extends RecognitionState {
    public final String result;

    public RecognizingResult(String result) {
        this.result = result;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument fails the instanceof test. A null result in this object makes equals and
        // hashCode throw.
        return (obj instanceof RecognizingResult) && this.result.equals(((RecognizingResult) obj).result);
    }

    public final int hashCode() {
        return this.result.hashCode();
    }

    public final String toString() {
        return ModuleHelpers.concat("Recognizing(result=", this.result, ")");
    }
}
