/*
 * Value type for a request error that carries the thrown error and an optional request-type label,
 * with equality, hashing and text all built from both fields.
 */
package unnamed;

public final class ErrorMessageIsShown extends RequestError {
    public final Throwable error;
    public final String typeOfRequest;

    public ErrorMessageIsShown(String str, Throwable th) {
        this.error = th;
        this.typeOfRequest = str;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof ErrorMessageIsShown) {
                ErrorMessageIsShown errorMessageIsShown = (ErrorMessageIsShown) object;
                // error must be non-null because equals and hashCode call it directly, while
                // typeOfRequest may be null and is compared null-safely.
                if (!this.error.equals(errorMessageIsShown.error) || !Objects2.equals(this.typeOfRequest, errorMessageIsShown.typeOfRequest)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes with the usual 31 multiplier, and a null label adds 0. For
        // example, error hash 2 with a null label gives 62.
        int hashCode = this.error.hashCode() * 31;
        String str = this.typeOfRequest;
        return hashCode + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("ErrorMessageIsShown(error=");
        sb2.append(this.error);
        sb2.append(", typeOfRequest=");
        sb2.append((Object) this.typeOfRequest);
        sb2.append(')');
        return sb2.toString();
    }
}
