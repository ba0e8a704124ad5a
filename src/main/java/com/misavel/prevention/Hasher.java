/*
 * Declares a hashing contract: compute takes a string and an int offset and returns a Result that
 * pairs an md5 string with a sha256 string. Result is a value type. equals compares both fields
 * through jh6.g, hashCode combines them, and toString prints both.
 */
package com.misavel.prevention;

import unnamed.jh6;
import unnamed.FloatHasher;

public interface Hasher {
    Hasher.Result compute(String sha256String, int offset);

    final class Result {
        public final String md5;
        public final String sha256;

        public Result(String md5, String sha256) {
            this.md5 = md5;
            this.sha256 = sha256;
        }

        public final String getMd5() {
            return this.md5;
        }

        public final String getSha256() {
            return this.sha256;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Hasher.Result)) {
                return false;
            } else {
                Hasher.Result result = (Hasher.Result) other;
                if (!jh6.g(this.md5, result.md5)) {
                    return false;
                } else {
                    return jh6.g(this.sha256, result.sha256);
                }
            }
        }

        @Override
        public int hashCode() {
            // A null field adds 0. md5 is weighted by 31, so Result(null, "x") hashes to
            // "x".hashCode().
            return (this.md5 == null ? 0 : this.md5.hashCode()) * 31 + (this.sha256 != null ? this.sha256.hashCode() : 0);
        }

        @Override
        public String toString() {
            return FloatHasher.appendAndClose(new StringBuilder("Result(md5=").append(this.md5).append(", sha256="), this.sha256, ')');
        }
    }
}
