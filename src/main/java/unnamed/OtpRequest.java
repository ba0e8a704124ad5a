/*
 * Requests a one-time code for a phone number, choosing login or registration by the type byte.
 * The constructor picks which providers back the lazy cipher and API handles. requestOtp reads
 * those handles, together with the inherited storage and config, to assemble eight request
 * parameters. Both branches build the same parameter map and differ only in which IGidApi method
 * receives it.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;

import ru.ralveto.sdk.GidDictionary;
import ru.ralveto.sdk.GidServiceLocator;
import ru.ralveto.sdk.KfpManager;
import ru.ralveto.sdk.datalayer.GidCipher;
import ru.ralveto.sdk.datalayer.GidClientConfigProvider;
import ru.ralveto.sdk.datalayer.GidStorage;
import ru.ralveto.sdk.datalayer.GidUtils;
import ru.ralveto.sdk.datalayer.IGidApi;

public final class OtpRequest extends ApiRequestBase {
    /**
     * Controls both choices: type 1 pairs the ServiceProviders suppliers with the registration
     * call, and type 0 pairs the ServiceLookups suppliers with the login call.
     */
    public final byte type;

    public final String phone;

    public final SynchronizedLazy cipherLazy;
    public final SynchronizedLazy apiLazy;

    public OtpRequest(byte type, String phone) {
        this.type = type;
        // Only type 1 takes the ServiceProviders suppliers; every other value, 0 included, takes
        // ServiceLookups.
        switch(type) {
            case 1:
                this.phone = phone;
                GidServiceLocator locator = GidServiceLocator.INSTANCE;
                this.cipherLazy = new SynchronizedLazy(ServiceProviders.CIPHER);
                this.apiLazy = new SynchronizedLazy(ServiceProviders.API);
                break;
            default:
                this.phone = phone;
                locator = GidServiceLocator.INSTANCE;
                this.cipherLazy = new SynchronizedLazy(ServiceLookups.CIPHER);
                this.apiLazy = new SynchronizedLazy(ServiceLookups.API);
                break;
        }
    }

    // Type 0 requests a login code, any other type a registration code.
    @Override
    public final Object requestOtp(Map headers) throws IOException, JSONException {
        GidCipher cipher = (GidCipher) this.cipherLazy.getValue();
        Object result;
        switch(this.type) {
            case 0: {
                // encrypt is called on the client-config state before challenge derives a value
                // from that same state, so any effect encrypt has on the cipher comes first.
                cipher.encrypt(GidClientConfigProvider.INSTANCE.getClientConfig().getState());
                String clearPhone = GidUtils.INSTANCE.clearPhone(this.phone);
                String challenge = ((GidCipher) this.cipherLazy.getValue()).challenge(GidClientConfigProvider.INSTANCE.getClientConfig().getState());
                String challengeMethod = ((GidCipher) this.cipherLazy.getValue()).method();
                String appId = ((GidStorage) this.storageLazy.getValue()).appId();
                String deviceId = ((GidStorage) this.storageLazy.getValue()).deviceId();
                String clientId = this.getConfig().getClientId();
                String apiVersion = GidDictionary.INSTANCE.getApiVersion();
                String deviceTag = KfpManager.INSTANCE.getDeviceTag();
                // Eight key/value pairs, which mapOf turns into the request parameters; cid
                // carries the device tag from KfpManager.
                EventParam[] pairs = new EventParam[]{new EventParam("phone", clearPhone), new EventParam("code_challenge", challenge), new EventParam("code_challenge_method", challengeMethod), new EventParam("app_id", appId), new EventParam("device_id", deviceId), new EventParam("client_id", clientId), new EventParam("v", apiVersion), new EventParam("cid", deviceTag)};
                Map params = MapUtils2.mapOf(pairs);
                // Either endpoint call may throw IOException or JSONException, and these propagate
                // unchanged to the caller.
                result = ((IGidApi) this.apiLazy.getValue()).requestLoginOtp(params, headers);
                break;
            }
            // Mirrors the login branch step for step; only the final call differs, going to
            // requestRegistrationOtp.
            default: {
                cipher.encrypt(GidClientConfigProvider.INSTANCE.getClientConfig().getState());
                String clearPhone = GidUtils.INSTANCE.clearPhone(this.phone);
                String challenge = ((GidCipher) this.cipherLazy.getValue()).challenge(GidClientConfigProvider.INSTANCE.getClientConfig().getState());
                String challengeMethod = ((GidCipher) this.cipherLazy.getValue()).method();
                String appId = ((GidStorage) this.storageLazy.getValue()).appId();
                String deviceId = ((GidStorage) this.storageLazy.getValue()).deviceId();
                String clientId = this.getConfig().getClientId();
                String apiVersion = GidDictionary.INSTANCE.getApiVersion();
                String deviceTag = KfpManager.INSTANCE.getDeviceTag();
                EventParam[] pairs = new EventParam[]{new EventParam("phone", clearPhone), new EventParam("code_challenge", challenge), new EventParam("code_challenge_method", challengeMethod), new EventParam("app_id", appId), new EventParam("device_id", deviceId), new EventParam("client_id", clientId), new EventParam("v", apiVersion), new EventParam("cid", deviceTag)};
                Map params = MapUtils2.mapOf(pairs);
                result = ((IGidApi) this.apiLazy.getValue()).requestRegistrationOtp(params, headers);
            }
        }

        return result;
    }
}
