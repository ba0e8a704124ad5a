/*
 * One class that works as a string separator and as several small callbacks, told apart by kind
 * and value. As a separator it places the value between joined items and can back a split
 * iterator. It also sends an SMS retriever request carrying the value, matches spans whose text
 * equals the value, and logs failed custom commands. toString returns the value for kinds 0 and 1.
 */
package unnamed;

import android.os.Parcel;
import android.text.TextUtils;

import java.io.IOException;
import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class Separator implements FutureListener, SpanMatcher, Delimiter, ObjectBiConsumer {

    public final byte kind;

    public final String value;
    /**
     * Kind 0 constants name hash choices and kind 1 constants name states; toString returns these
     * names.
     */
    public static final Separator SHA1 = new Separator((byte) 0, "SHA1");
    public static final Separator SHA256 = new Separator((byte) 0, "SHA256");
    public static final Separator SHA512 = new Separator((byte) 0, "SHA512");
    public static final Separator ENABLED = new Separator((byte) 1, "ENABLED");
    public static final Separator DISABLED = new Separator((byte) 1, "DISABLED");
    public static final Separator DESTROYED = new Separator((byte) 1, "DESTROYED");

    public void appendAll(StringBuilder sb, AbstractCollection collection) {
        appendIterator(sb, collection.iterator());
    }

    @Override
    public void accept(Object client, Object completion) {
        try {
            ClientBase clientBase = (SmsRetrieverClient) client;
            SmsRetrieverService service = (SmsRetrieverService) clientBase.getService();
            ResultCallbackStub resultCallbackStub = new ResultCallbackStub((TaskCompletionHolder) completion, (byte) 0);
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
            data.writeString(this.value);
            int marker = PlaybackConstants.NONE;
            data.writeStrongBinder(resultCallbackStub);
            Parcel reply = Parcel.obtain();
            try {
                service.remote.transact(2, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable th) {
            // Any throwable, including checked ones, leaves this method without being wrapped.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Writes nothing for an empty iterator. Otherwise it writes the first item, then the separator
     * before each further item. For example, ", " over a, b, c gives "a, b, c".
     */
    public void appendIterator(StringBuilder sb, Iterator it) {
        try {
            if (it.hasNext()) {
                ((Appendable) sb).append(toCharSequence(it.next()));
                while (it.hasNext()) {
                    ((Appendable) sb).append((CharSequence) this.value);
                    ((Appendable) sb).append(toCharSequence(it.next()));
                }
            }
        } catch (IOException e) {
            // Appendable.append declares IOException, so the catch is required for the code to
            // compile; a StringBuilder never raises it.
            ErrorUtils.throwAssertionError(e);
        }
    }

    /**
     * A null item throws NullPointerException. CharSequences pass through as they are, and
     * anything else is converted with toString.
     */
    public static CharSequence toCharSequence(Object obj) {
        Objects.requireNonNull(obj);
        return obj instanceof CharSequence ? (CharSequence) obj : obj.toString();
    }

    public static Separator commaSpace() {
        return new Separator(", ");
    }

    public static Separator comma() {
        return new Separator(String.valueOf(','));
    }

    @Override
    public boolean process(CharSequence charSequence, int start, int end, SpanState state) {
        // On a match, the flags keep bits 0 and 1, gain bit 2 and lose all higher bits, and the
        // method returns false; for example, flags 11 become 7. Any other span returns true and
        // leaves the flags unchanged.
        if (TextUtils.equals(charSequence.subSequence(start, end), this.value)) {
            int flags = state.flags;
            state.flags = (flags & 3) | 4;
            return false;
        }
        return true;
    }

    @Override
    public Object getResult() {
        return this;
    }

    @Override
    public void onFailure(Throwable th) {
        AttributeUtils.logError("custom command " + this.value + " produced an error: " + th.getMessage(), th);
    }

    @Override
    public void onSuccess(Object obj) {
        Bundle2 bundle2 = (Bundle2) obj;
    }

    @Override
    public String toString() {
        byte kind = this.kind;
        String value = this.value;
        switch (kind) {
            case 0:
            case 1:
                return value;
            default:
                return super.toString();
        }
    }

    /**
     * Kind 7; the endpoint info is not stored.
     */
    public Separator(EndpointInfo endpointInfo, String value) {
        this.kind = (byte) 7;
        this.value = value;
    }

    /**
     * Kind 3, the kind used by comma and commaSpace; the value must be non-null.
     */
    public Separator(String value) {
        this.kind = (byte) 3;
        value.getClass();
        this.value = value;
    }

    /**
     * The unchecked cast lets a checked throwable escape without a throws clause. The method never
     * returns, and its return type lets callers write throw in front of it.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    public Separator(byte kind, String value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Iterator splitIterator(TypedHolder holder, CharSequence charSequence) {
        return new StringSplitIterator(this, holder, charSequence, (byte) 1);
    }

    /**
     * Joins the list's items with this separator through appendIterator, so an empty list gives an
     * empty string.
     */
    public String join(List list) {
        Iterator it = list.iterator();
        StringBuilder sb = new StringBuilder();
        appendIterator(sb, it);
        return sb.toString();
    }
}
