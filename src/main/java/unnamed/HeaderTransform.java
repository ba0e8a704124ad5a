/*
 * Two-argument function whose kind chooses its behaviour. Kind 0 passes the delegate, a Boolean
 * and a Throwable to KfpManager.b. Any other kind treats the arguments as a header name and its
 * value list and forwards them to the delegate, returning Unit.
 */
package unnamed;

import java.util.List;

import ru.ralveto.sdk.KfpManager;

public final class HeaderTransform implements SuspendFunction2 {

    public final byte kind;

    public final SuspendFunction2 delegate;

    public HeaderTransform(SuspendFunction2 delegate, byte kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        SuspendFunction2 delegate = this.delegate;

        switch (this.kind) {

        case 0:
            return KfpManager.b(delegate, (Boolean)first, (Throwable)second);
        default:
            String header = (String)first;
            List values = (List)second;

            // listed headers are passed once per value, the rest as one joined value
            if (!"Content-Length".equals(header) && !"Content-Type".equals(header)) {
                if (HeaderRules.separateHeaders.contains(header)) {
                    for (String value : (List<String>)values) {
                        delegate.invoke(header, value);
                    }
                } else {
                    // For example, Cookie with ["a=1", "b=2"] becomes "a=1; b=2", while another
                    // header with ["x", "y"] becomes "x,y".
                    String separator = "Cookie".equals(header) ? "; " : ",";

                    delegate.invoke(header, CollectionUtils.joinToString$default((Iterable)values, separator, null, null, null, 62));
                }
            }
            return Unit.INSTANCE;
        }
    }

}
