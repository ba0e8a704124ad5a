/*
 * TimedTask whose three constructors each fix a kind byte and a payload of matching type,
 * alongside name and origin; execute switches on kind to forward them to the owner's
 * MeasurementService. Kind 0 clears a conditional user property with a Bundle, kind 1 fetches
 * conditional user properties into a BlockingResult, and kind 2 sets the current screen from the
 * zzdf info and the task's createdAtMillis. onCleanup acts only for kind 1.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzdf;

import java.util.Objects;

public final class ConditionalUserPropertyTask extends TimedTask {
    public final byte kind;
    public final Object payload;
    public final String name;
    public final String origin;
    public final AnalyticsHelper owner2;

    public ConditionalUserPropertyTask(AnalyticsHelper analyticsHelper, zzdf screenInfo, String str, String str2) {
        super(analyticsHelper, true);
        this.kind = (byte) 2;
        this.payload = screenInfo;
        this.name = str;
        this.origin = str2;
        Objects.requireNonNull(analyticsHelper);
        this.owner2 = analyticsHelper;
    }

    public ConditionalUserPropertyTask(AnalyticsHelper analyticsHelper, String str, String str2, Bundle bundle) {
        super(analyticsHelper, true);
        this.kind = (byte) 0;
        this.name = str;
        this.origin = str2;
        this.payload = bundle;
        Objects.requireNonNull(analyticsHelper);
        this.owner2 = analyticsHelper;
    }

    public ConditionalUserPropertyTask(AnalyticsHelper analyticsHelper, String str, String str2, BlockingResult blockingResult) {
        super(analyticsHelper, true);
        this.kind = (byte) 1;
        this.name = str;
        this.origin = str2;
        this.payload = blockingResult;
        Objects.requireNonNull(analyticsHelper);
        this.owner2 = analyticsHelper;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0:
                // The messenger is read when the task runs, not when it is built, so a service
                // missing at run time fails here with "null reference".
                MeasurementService service = this.owner2.messenger;
                Objects.requireNonNull(service, "null reference");
                service.clearConditionalUserProperty(this.name, this.origin, (Bundle) this.payload);
                return;
            case 1:
                MeasurementService service2 = this.owner2.messenger;
                Objects.requireNonNull(service2, "null reference");
                service2.getConditionalUserProperties(this.name, this.origin, (BlockingResult) this.payload);
                return;
            // Only kind 2 gets here, as the constructors set no other value.
            default:
                MeasurementService service3 = this.owner2.messenger;
                Objects.requireNonNull(service3, "null reference");
                service3.setCurrentScreenByScionActivityInfo((zzdf) this.payload, this.name, this.origin, this.createdAtMillis);
                return;
        }
    }

    @Override
    public void onCleanup() {
        switch (this.kind) {
            // Completing the BlockingResult with null gives its holder a result on cleanup. The
            // other kinds carry nothing to complete.
            case 1:
                ((BlockingResult) this.payload).setResult(null);
                return;
            default:
                return;
        }
    }
}
