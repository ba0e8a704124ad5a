/*
 * A SuspendFunction2 whose invoke behaviour is chosen by kind and which wraps a delegate. Kinds 0
 * to 2 cast the value to an SDK type and pass the delegate, value and error to an SDK helper,
 * returning whatever it returns. Kind 3 calls the delegate, checks the returned items against the
 * input's validator and returns a copy of the list or null. Any other kind calls the delegate with
 * an account and the error and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.ralveto.sdk.GidSdk;
import ru.ralveto.sdk.KfpManager;
import ru.ralveto.sdk.lite.GidSdkLiteExtensionsKt;
import ru.ralveto.sdk.objects.GidAccount;
import ru.ralveto.sdk.objects.GidClientConfig;
import ru.ralveto.sdk.objects.SignInOtpInfo;

public final class ResultMapperFunction implements SuspendFunction2 {
    /**
     * Fixed at construction; it decides which cast and branch invoke takes, and a value of the
     * wrong type for the kind fails the cast.
     */
    public final byte kind;
    public final SuspendFunction2 delegate;

    public ResultMapperFunction(SuspendFunction2 delegate, byte kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object value, Object error) {
        Object result;
        switch (this.kind) {
            case 0: {
                SuspendFunction2 callback = this.delegate;
                GidClientConfig config = (GidClientConfig) value;
                result = GidSdk.k(callback, config, (Throwable) error);
                break;
            }
            case 1: {
                SuspendFunction2 callback = this.delegate;
                result = GidSdkLiteExtensionsKt.b(callback, (SignInOtpInfo) value, (Throwable) error);
                break;
            }
            case 2: {
                SuspendFunction2 callback = this.delegate;
                Boolean bool = (Boolean) value;
                result = KfpManager.a(callback, bool, (Throwable) error);
                break;
            }
            case 3: {
                SuspendFunction2Input input = (SuspendFunction2Input) value;
                // The error goes to the delegate uncast, and the delegate must return a List.
                List items = (List) this.delegate.invoke(input, error);
                Collection collection = (Collection) items;
                int size = collection.size();
                // Every non-null item has to be accepted by the validator, if there is one.
                for (int i = 0; i < size; i++) {
                    Object item = items.get(i);
                    // Null items are skipped, and with no validator every item passes.
                    if (item != null) {
                        SomeValidator someValidator = input.validator;
                        if (someValidator != null && !someValidator.canBeSaved(item)) {
                            // Example message: "item at index 2 can't be saved: " followed by the
                            // item's string form; the first rejected item stops the whole call.
                            throw new IllegalArgumentException(("item at index " + i + " can't be saved: " + item).toString());
                        }
                    }
                }
                // An empty result becomes null; otherwise a new ArrayList with the same items is
                // returned.
                Object arrayList = collection.isEmpty() ? null : new ArrayList(collection);
                return arrayList;
            }
            default: {
                SuspendFunction2 callback = this.delegate;
                GidAccount gidAccount = (GidAccount) value;
                // The delegate's return value is dropped and Unit returned instead.
                callback.invoke(gidAccount, (Throwable) error);
                result = Unit.INSTANCE;
                break;
            }
        }
        return result;
    }
}
