/*
 * Passes a list of Bundles to another process in pages, because one binder reply is limited in
 * size. The client calls fetchBundles with the binder it received. Inside the same process,
 * fetchBundles returns the stored list directly. Otherwise it repeatedly sends a start index, and
 * onTransact answers with as many bundles as fit, followed by a flag saying whether more remain.
 */
package unnamed;

import static java.util.Objects.requireNonNull;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/** A {@link Binder} that is used to pass a list of {@link Bundle}s across a process boundary. */
public final class BundleListBinder extends Binder {

  private static final int TRANSACTION_READ = IBinder.FIRST_CALL_TRANSACTION;
  // Each bundle in a reply is preceded by RESULT_BUNDLE; the reply ends with RESULT_MORE or RESULT_DONE.
  private static final int RESULT_BUNDLE = 1;
  private static final int RESULT_MORE = 2;
  private static final int RESULT_DONE = 0;

  public final ImmutableListFactory bundles;

  public BundleListBinder(List<Bundle> bundles) {
    this.bundles = ImmutableListFactory.copyOf(bundles);
  }

  /**
   * Example: with five bundles and room for three per reply, the first call sends index 0 and
   * reads three bundles and then RESULT_MORE; the second sends 3, reads two bundles and gets
   * RESULT_DONE.
   */
  public static ImmutableListFactory fetchBundles(IBinder binder) {
    if (binder instanceof BundleListBinder) {
      return ((BundleListBinder) binder).bundles;
    }

    // Counts the bundles received so far and serves as the start index of the next request.
    int index = 0;
    VarargsArrayBuilder bundlesBuilder = ImmutableListFactory.builder();
    int replyCode = RESULT_MORE;
    while (replyCode != RESULT_DONE) {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
        data.writeInt(index);
        try {
          binder.transact(TRANSACTION_READ, data, reply, /* flags= */ 0);
        } catch (RemoteException e) {
          // Remote failures surface as an unchecked RuntimeException.
          throw new RuntimeException(e);
        }
        while ((replyCode = reply.readInt()) == RESULT_BUNDLE) {
          // A null bundle in the reply throws NullPointerException.
          Bundle bundle = requireNonNull(reply.readBundle());
          bundlesBuilder.add(bundle);
          index++;
        }
      } finally {
        reply.recycle();
        data.recycle();
      }
    }

    return bundlesBuilder.build();
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    if (code != TRANSACTION_READ) {
      return super.onTransact(code, data, reply, flags);
    }
    if (reply == null) {
      // Only occurs for one-way transactions, which we don't support.
      return false;
    }
    int bundlesCount = bundles.size();
    int index = data.readInt();
    // The size is checked before each write, so the last bundle written may take the reply past
    // the limit.
    while (index < bundlesCount && reply.dataSize() < BinderLimits.MAX_REPLY_SIZE) {
      reply.writeInt(RESULT_BUNDLE);
      reply.writeBundle((Bundle) bundles.get(index));
      index++;
    }
    // Tells the client to ask again from this index when bundles remain.
    reply.writeInt(index < bundlesCount ? RESULT_MORE : RESULT_DONE);
    return true;
  }
}
