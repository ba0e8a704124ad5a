package unnamed;

/**
 * Sub-category of a manifest load error (ErrorCategory.MANIFEST_LOAD_ERROR). PlayerLoadingExceptionFactory
 * switches on the ordinal: 1 gives the HTTP 410 exception, 2 the unknown-host one, any other value the
 * generic manifest load error.
 */
public enum ErrorSubCategory {
    OTHER,
    HTTP_410,
    UNKNOWN_HOST
}
