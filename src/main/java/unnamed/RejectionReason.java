package unnamed;

import java.util.Objects;

/**
 * Why a promocode was rejected: the description of the API's PromocodeRejectionReasonResponse
 * (PromocodeResponseMapper), held by PromocodeInfo, which hashes and prints it as a value.
 */
public final class RejectionReason {
    public final String description;

    public RejectionReason(String description) {
        this.description = description;
    }

    public final String getDescription() {
        return this.description;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof RejectionReason && Objects.equals(this.description, ((RejectionReason) other).description));
    }

    @Override
    public final int hashCode() {
        return this.description == null ? 0 : this.description.hashCode();
    }

    @Override
    public final String toString() {
        return "RejectionReason(description=" + this.description + ")";
    }
}
