/*
 * Turns an error category, a message and a sub-category into the matching PlayerLoadingException
 * subtype. The message is passed through unchanged.
 */
package ru.renritec.player.plugin.renritec.stub.utils;

import unnamed.ErrorCategory;
import unnamed.ErrorSubCategory;
import unnamed.ExceptionThrower;

public abstract class PlayerLoadingExceptionFactory {
    // Maps the error category (and, for manifest load errors, the sub-category) to its exception
    public static PlayerLoadingException create(ErrorCategory category, String message, ErrorSubCategory subCategory) {
        // Cases follow the declaration order of the ErrorCategory constants, so reordering that
        // enum changes which exception is built.
        switch (category.ordinal()) {
            case 0: {
                // The sub-category is read only for ordinal 0. It must be non-null there, and
                // every other category ignores it.
                int subOrdinal = subCategory.ordinal();
                // A sub-ordinal of 1 gives HTTP410 and 2 gives UnknownHost. Any other value, such
                // as 0 or 3, gives the generic ManifestLoadErrorException.
                if (subOrdinal != 1) {
                    if (subOrdinal != 2) {
                        return new PlayerLoadingException.ManifestLoadErrorException(message);
                    }
                    return new PlayerLoadingException.ManifestLoadUnknownHostException(message);
                }
                return new PlayerLoadingException.ManifestLoadHTTP410Exception(message);
            }
            case 1:
                return new PlayerLoadingException.ManifestLoadTimeoutException(message);
            case 2:
                return new PlayerLoadingException.ManifestParsingErrorException(message);
            case 3:
                return new PlayerLoadingException.FragmentLoadErrorException(message);
            case 4:
                return new PlayerLoadingException.FragmentLoadTimeoutException(message);
            case 5:
                return new PlayerLoadingException.TrackLoadErrorException(message);
            case 6:
                return new PlayerLoadingException.TrackLoadTimeoutException(message);
            case 7:
                return new PlayerLoadingException.ManifestIncompatibleCodecsException(message);
            // Ordinals above 7 end in throwNoWhenBranchMatched.
            default:
                ExceptionThrower.throwNoWhenBranchMatched();
                return null;
        }
    }
}
