/*
 * Supplies values derived from a ReportFormFragment, chosen by a kind byte. Kind 0 reads the
 * ReportFormArgs from the fragment's P() bundle. Any other kind wraps the fragment's a0 value in a
 * Koin ParametersHolder.
 */
package unnamed;

import android.os.Build;

import java.io.Serializable;

import ru.renritec.feedbackform.tv.presentation.fragment.ReportFormFragment;

public final class ReportFormArgsProvider implements kotlin.jvm.functions.Function0 {
    public final byte kind;
    public final ReportFormFragment fragment;

    public ReportFormArgsProvider(ReportFormFragment reportFormFragment, byte kind) {
        this.kind = kind;
        this.fragment = reportFormFragment;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        ReportFormFragment fragment = this.fragment;
        // Kind 0 returns the arguments themselves, and every other kind returns the Koin
        // parameters built from a0.
        switch (kind) {
            case 0:
                {
                    int sdk = Build.VERSION.SDK_INT;
                    ReportFormArgs args = null;
                    Serializable serializable;
                    // On SDK 33 and above the lookup goes through z5.n. Below that, the
                    // "ReportFormArgs" entry is read and kept only if it really is a
                    // ReportFormArgs, so a value of another type counts as missing.
                    if (sdk >= 33) {
                        serializable = z5.n(fragment.P());
                    } else {
                        Serializable raw = fragment.P().getSerializable("ReportFormArgs");
                        serializable = (ReportFormArgs) (!(raw instanceof ReportFormArgs) ? null : raw);
                    }
                    // A missing value is reported through c5.j. If that call returns, args is
                    // still null and null is returned.
                    if (serializable != null) {
                        args = (ReportFormArgs) serializable;
                    } else {
                        c5.j("Required argument 'ReportFormArgs' is missing or null");
                    }
                    return args;
                }
            default:
                {
                    // The fragment's a0 value is put in a one-element array and passed through
                    // qi0.O0, then to the holder with the constant 2.
                    Object[] params = {(ReportFormArgs) fragment.a0.getValue()};
                    return new org.koin.core.parameter.ParametersHolder(qi0.O0(params), 2);
                }
        }
    }
}
