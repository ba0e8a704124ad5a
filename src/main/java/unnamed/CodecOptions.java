package unnamed;

/**
 * Options type of BundleCodec's kind-13 constructor (its only user). BundleCodec reads TAG only to
 * trigger class initialisation; no other member is called.
 */
public final class CodecOptions {
    public static final String TAG = CodecOptions.class.getSimpleName();

    private CodecOptions() {
    }
}
