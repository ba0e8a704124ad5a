/*
 * Defines signature-verification failures as checked exceptions: two data-less singleton cases and
 * one that carries the unsupported algorithm name. The constructors that take marker arguments all
 * lead to the one-argument constructor, which hands the message to Exception.
 */
package com.misavel.prevention;

import unnamed.CommonUtils2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Objects2;

public abstract class VerificationException extends Exception {

    public static final class InvalidSignature extends VerificationException {
        public static final InvalidSignature instance = new InvalidSignature();
        /**
         * Passes flag 1, so the message becomes the empty string rather than null.
         */
        public InvalidSignature() { super(null, 1, null); }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof InvalidSignature)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -1062449189;
        }

        @Override
        public String toString() {
            return "InvalidSignature";
        }
    }

    public static final class NoSignatures extends VerificationException {
        public static final NoSignatures instance = new NoSignatures();
        public NoSignatures() { super(null, 1, null); }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof NoSignatures)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 878898102;
        }

        @Override
        public String toString() {
            return "NoSignatures";
        }
    }

    public static final class UnsupportedAlgorithm extends VerificationException {

        public final String algorithm;

        public UnsupportedAlgorithm(String alg) {
            // The message puts the algorithm in quotes; for example, alg RSA gives Unsupported
            // algorithm: 'RSA'.
            super("Unsupported algorithm: '" + alg + "'.", null);
            alg.getClass();
            this.algorithm = alg;
        }

        public final String getAlgorithm() { return this.algorithm; }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof UnsupportedAlgorithm)) return false;
            UnsupportedAlgorithm ua = (UnsupportedAlgorithm) other;
            // Equality and hash depend only on the algorithm name; the message is not compared.
            return Objects2.areEqual(this.algorithm, ua.algorithm);
        }

        @Override
        public int hashCode() {
            return this.algorithm.hashCode();
        }

        @Override
        public String toString() {
            return CommonUtils2.appendStringAndChar(new StringBuilder("UnsupportedAlgorithm(alg="), this.algorithm, ')');
        }
    }

    public VerificationException(String message) {
        super(message);
    }

    public VerificationException(String message, DefaultConstructorMarker defaultConstructorMarker) {
        this(message);
    }

    public VerificationException(String message, int defaultFlags, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 of defaultFlags means the message was omitted, so it is replaced by the empty
        // string.
        this((defaultFlags & 1) != 0 ? "" : message, null);
    }
}
