/*
 * Deferred lookup of one application detail from an AppInfoProvider, picked by the kind byte fixed
 * at construction: 0 gives the package name, 1 the version name, 2 the version label and 3 the
 * first install time.
 */
package unnamed;

import com.misavel.prevention.AppInfoProvider;

public final class FraudCheckTask implements NoArgAction {
    public final byte kind;
    public final AppInfoProvider source;

    public FraudCheckTask(AppInfoProvider appInfoProvider, byte kind) {
        this.kind = kind;
        this.source = appInfoProvider;
    }

    @Override
    public final Object invoke() {
        // Any kind outside 0 to 3, negative bytes included, falls to the GSF id read.
        switch (this.kind) {
            case 0:
                return AppInfoProvider.readPackageName(this.source);

            case 1:
                return AppInfoProvider.readVersionName(this.source);

            case 2:
                return AppInfoProvider.readVersionLabel(this.source);

            case 3:
                return AppInfoProvider.readFirstInstallTime(this.source);

            default:
                return AppInfoProvider.readGsfId(this.source);
        }
    }
}
