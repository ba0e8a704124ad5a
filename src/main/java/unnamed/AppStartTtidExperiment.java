/*
 * Lazily creates one shared instance under the class lock, so every caller gets the same object,
 * and supplies two fixed string keys to the ResourceUtils base: a primary experiment key and a
 * secondary key.
 */
package unnamed;

public final class AppStartTtidExperiment extends ResourceUtils {
    public static AppStartTtidExperiment instance;

    public static synchronized AppStartTtidExperiment getInstance() {
        if (instance == null) {
            instance = new AppStartTtidExperiment();
        }
        return instance;
    }

    @Override
    public final String getPrimaryKey() {
        return "experiment_app_start_ttid";
    }

    @Override
    public final String getSecondaryKey() {
        return "com.google.firebase.perf.ExperimentTTID";
    }
}
