/*
 * Error case of a reactions result that carries one VideoReactionsException. Equality, hash and
 * text all come from that exception alone.
 */
package unnamed;

import ru.renritec.multiplatform.shared.video.reactions.exceptions.VideoReactionsException;

public final class ErrorResult5 extends ReactionsResult {

    public final VideoReactionsException exception;

    public ErrorResult5(VideoReactionsException exception) {
        this.exception = exception;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ErrorResult5)) {
            return false;
        }

        ErrorResult5 that = (ErrorResult5) other;

        // Two results are equal when their exceptions are equal by the exception's own equals. The
        // field is dereferenced without a null check, here and in hashCode.
        if (!this.exception.equals(that.exception)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.exception.hashCode();

        return result;
    }

    @Override
    public final String toString() {
        return "Error(exception=" + this.exception + ')';
    }

}
