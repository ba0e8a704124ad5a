/*
 * ConstantSlot subclass that returns the signing signatures of a named package through
 * PackageManager.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

public final class SignatureProvider extends ConstantSlot {
    @Override
    public final Signature[] getPackageSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        // Flag 64 is GET_SIGNATURES, which fills the signatures array; an unknown package name
        // throws NameNotFoundException.
        return packageManager.getPackageInfo(packageName, 64).signatures;
    }

    public SignatureProvider(byte b) {
        super(b);
    }
}
