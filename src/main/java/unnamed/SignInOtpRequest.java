/*
 * Requests a one-time sign-in code for a phone number unless a cooldown for that number is still
 * active. execute first asks the helper for a stored cooldown result and returns it unchanged if
 * there is one. Otherwise it builds the request parameters from the cipher, the storage and the
 * client config, sends them through the API, and records the new cooldown for the phone. The
 * cipher and API objects are resolved lazily, on first use.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;

import ru.ralveto.sdk.GidServiceLocator;
import ru.ralveto.sdk.KfpManager;
import ru.ralveto.sdk.datalayer.GidCipher;
import ru.ralveto.sdk.datalayer.GidClientConfigProvider;
import ru.ralveto.sdk.datalayer.GidStorage;
import ru.ralveto.sdk.datalayer.GidUtils;
import ru.ralveto.sdk.datalayer.IGidApi;
import ru.ralveto.sdk.datalayer.LiteRequestsHelper;
import ru.ralveto.sdk.objects.GidClientConfig;
import ru.ralveto.sdk.objects.SignInOtpInfo;

public final class SignInOtpRequest extends ApiRequestBase {
    public final String captchaId;
    public final String captchaKey;
    public final SynchronizedLazy cipherProvider;
    public final SynchronizedLazy apiProvider;
    public final String phone;

    /**
     * The captcha id and key are sent only when the id is non-empty, so an empty id leaves both
     * out.
     */
    public SignInOtpRequest(String phone, String captchaId, String captchaKey) {
        this.phone = phone;
        this.captchaId = captchaId;
        this.captchaKey = captchaKey;
        GidServiceLocator locator = GidServiceLocator.INSTANCE;
        this.cipherProvider = new SynchronizedLazy(ApiType.CIPHER);
        this.apiProvider = new SynchronizedLazy(GidDependencyProvider.GID_API_0);
    }

    @Override
    public final Object execute(Map map) throws IOException, JSONException {
        LiteRequestsHelper helper = LiteRequestsHelper.INSTANCE;
        GidClientConfigProvider provider = GidClientConfigProvider.INSTANCE;
        GidClientConfig clientConfig = provider.getClientConfig();
        // A non-null result means this number is still cooling down, so no request is sent and the
        // stored info is returned.
        SignInOtpInfo checkCooldownForNumber = helper.checkCooldownForNumber(this.phone, clientConfig);
        if (checkCooldownForNumber != null) {
            return checkCooldownForNumber;
        }
        EventParam[] eventParamArr = new EventParam[5];
        ((GidCipher) this.cipherProvider.getValue()).encrypt(provider.getClientConfig().getState());
        // The phone is normalised by clearPhone before it is sent, while the cooldown lookup and
        // save use the phone as it was given.
        String clearPhone = GidUtils.INSTANCE.clearPhone(this.phone);
        eventParamArr[0] = new EventParam("phone", clearPhone);
        // The code challenge is derived by the cipher from the client config's state, the same
        // value that is sent under "state".
        String challenge = ((GidCipher) this.cipherProvider.getValue()).challenge(provider.getClientConfig().getState());
        eventParamArr[1] = new EventParam("code_challenge", challenge);
        // storageProvider is not declared in this class, so it comes from ApiRequestBase.
        SynchronizedLazy storageProvider = this.storageProvider;
        String appId = ((GidStorage) storageProvider.getValue()).appId();
        eventParamArr[2] = new EventParam("app_id", appId);
        ((GidStorage) storageProvider.getValue()).getClass();
        String deviceTag = KfpManager.INSTANCE.getDeviceTag();
        eventParamArr[3] = new EventParam("device_tag", deviceTag);
        String state = provider.getClientConfig().getState();
        eventParamArr[4] = new EventParam("state", state);
        Map params = MapUtils2.mutableMapOf(eventParamArr);
        if (this.captchaId.length() > 0) {
            params.putAll(MapUtils2.mapOf(new EventParam("captcha_id", this.captchaId), new EventParam("captcha_key", this.captchaKey)));
        }
        // The caller's map is passed to the API call alongside the built parameters.
        SignInOtpInfo requestSignIn = ((IGidApi) this.apiProvider.getValue()).requestSignIn(params, map);
        // The cooldown is saved from the response, so a later execute for this number can return
        // early.
        helper.saveCooldownForNumber(this.phone, requestSignIn, provider.getClientConfig());
        return requestSignIn;
    }
}
