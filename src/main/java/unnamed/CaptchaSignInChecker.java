/*
 * Request step for phone sign-in that returns a stored wait result for the number or otherwise
 * asks the API for a score. execute first checks LiteRequestsHelper for a result saved against the
 * raw number and returns it at once if present. If there is none, it builds six event parameters
 * (cleaned phone, config state, step, device tag, version, OS). It sends them with the caller's
 * map through the lazily obtained API, then saves and returns the reply.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;

import ru.ralveto.sdk.GidServiceLocator;
import ru.ralveto.sdk.KfpManager;
import ru.ralveto.sdk.datalayer.GidClientConfigProvider;
import ru.ralveto.sdk.datalayer.GidStorage;
import ru.ralveto.sdk.datalayer.GidUtils;
import ru.ralveto.sdk.datalayer.IGidApi;
import ru.ralveto.sdk.datalayer.LiteRequestsHelper;
import ru.ralveto.sdk.objects.CaptchaInfo;
import ru.ralveto.sdk.objects.GidClientConfig;

public final class CaptchaSignInChecker extends ApiRequestBase {
    public final String phone;
    public final LazyValue gidApi;

    public CaptchaSignInChecker(String str) {
        this.phone = str;
        GidServiceLocator serviceLocator = GidServiceLocator.INSTANCE;
        // The API is only resolved when execute first calls getValue.
        this.gidApi = new LazyValue(ApiType.GID_API_PROVIDER);
    }

    @Override
    public final Object execute(Map map) throws IOException, JSONException {
        LiteRequestsHelper liteRequestsHelper = LiteRequestsHelper.INSTANCE;
        GidClientConfig clientConfig = GidClientConfigProvider.INSTANCE.getClientConfig();
        String str = this.phone;
        // A non-null result skips the network request entirely.
        CaptchaInfo checkWaitSignInForNumber = liteRequestsHelper.checkWaitSignInForNumber(str, clientConfig);
        if (checkWaitSignInForNumber != null) {
            return checkWaitSignInForNumber;
        }
        EventParam[] eventParamArr = new EventParam[6];
        eventParamArr[0] = new EventParam("phone", GidUtils.INSTANCE.clearPhone(str));
        eventParamArr[1] = new EventParam("state", GidClientConfigProvider.INSTANCE.getClientConfig().getState());
        eventParamArr[2] = new EventParam("step", "MOBILELITE_SIGN_IN");
        ((GidStorage) this.storage.getValue()).getClass();
        eventParamArr[3] = new EventParam("device_tag", KfpManager.INSTANCE.getDeviceTag());
        eventParamArr[4] = new EventParam("vn", "5.8.1");
        eventParamArr[5] = new EventParam("os", "android");
        Map params = MapUtils2.mapOf(eventParamArr);
        CaptchaInfo requestScore = ((IGidApi) this.gidApi.getValue()).requestScore(params, map);
        // Saved under the raw number, the same key checkWaitSignInForNumber was given, so the next
        // call for this number returns the stored reply.
        LiteRequestsHelper.INSTANCE.saveScoreForNumber(str, requestScore);
        return requestScore;
    }
}
