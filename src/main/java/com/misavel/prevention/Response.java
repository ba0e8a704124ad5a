/*
 * Event that pairs a payload with a result object; equality covers both fields, and the text form
 * prints a Kotlin Result failure as is and wraps any other result as Success(...).
 */
package com.misavel.prevention;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Result;

public final class Response extends Event {

    public final Object payload;
    public final Object result;

    public final Object getPayload() {
        return this.payload;
    }

    public final Object getResult() {
        return this.result;
    }

    public Response(Object payload, Object result) {
        this.payload = payload;
        this.result = result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        else if (!(other instanceof Response)) {
            return false;
        } else if (!Intrinsics.areEqual(this.payload, ((Response) other).payload)) {
            return false;
        } else return Intrinsics.areEqual(this.result, ((Response) other).result);
    }

    @Override
    public int hashCode() {
        // payload must be non-null here, while a null result adds 0; payload "a" with a null
        // result hashes to 31 * 97 = 3007.
        int payloadHash = this.payload.hashCode();
        int hash = 31 * payloadHash;
        Object result = this.result;
        int resultHash;
        if (result == null) {
            resultHash = 0;
        } else resultHash = result.hashCode();

        return hash + resultHash;
    }

    @Override
    public String toString() {
        // A Kotlin Result held as a plain Object is a Result.Failure instance on error and the
        // bare value on success, so only the failure case prints itself and a success gets the
        // Success(...) wrapper.
        return "Response(payload=" + this.payload + ", result=" + (this.result instanceof Result.Failure ? this.result.toString() : "Success(" + this.result + ")") + ")";
    }
}
