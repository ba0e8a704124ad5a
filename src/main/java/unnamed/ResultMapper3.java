/*
 * Suspend function that takes a series id and runs a SerialSeasonsMapper bound to this object's
 * repository and mapper. The mapper runs inside withContext with mk3.b, and the result of that
 * call is returned.
 */
package unnamed;

public final class ResultMapper3 implements SuspendFunction2, SuspendFunctionMarker {
    public final SerialContentRepository repository;
    public final SessionManager3 mapper;

    public final Object invoke(Object key, Object completion) {
        // The key must be a String, and any other type fails the cast.
        String seriesId = (String)key;
        Continuation continuation = (Continuation)completion;

        // Reading the field forces its holder class to initialize.
        fm3 defaultValues = DefaultValues.defaultOptions;
        return CoroutineLauncher.withContext(
                mk3.b,
                new SerialSeasonsMapper(this, seriesId, null),
                continuation
        );
    }

    public ResultMapper3(SerialContentRepository repository, SessionManager3 mapper) {
        this.repository = repository;
        this.mapper = mapper;
    }
}
