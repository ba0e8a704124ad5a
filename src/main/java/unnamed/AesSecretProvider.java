/*
 * Supplies an AES key by reading a string resource from the held Context and wrapping that
 * string's UTF-8 bytes in a SecretKeySpec.
 */
package unnamed;

import android.content.Context;

import java.nio.charset.Charset;

import javax.crypto.spec.SecretKeySpec;

import ru.ralveto.sdk.datalayer.ISecretProvider;

public final class AesSecretProvider implements ISecretProvider {
    public final Context context;

    public AesSecretProvider(Context context) {
        this.context = context;
    }

    @Override
    public final SecretKeySpec getSecret() {
        // A new key object is built on every call from the current resource text; nothing is
        // cached.
        String string = this.context.getString(2131952378);
        Charset charset = Charset.forName("UTF-8");
        byte[] bytes = string.getBytes(charset);
        return new SecretKeySpec(bytes, "AES");
    }
}
