/*
 * Wraps a remote IBinder and its interface descriptor to send Binder transactions for a concrete
 * proxy subclass. Callers get a data Parcel from obtainParcelWithToken, fill it, then pass it to
 * one transact helper, and every helper recycles that data Parcel. Helpers that return a reply
 * hand that Parcel to the caller, who must recycle it. The mode byte only picks between branches
 * whose steps are the same.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface {
   public final byte mode;
   public final IBinder remote;
   public final String descriptor;

   public RemoteProxy(IBinder binder, String descriptor, byte mode) {
      super();
      this.mode = mode;
      this.remote = binder;
      this.descriptor = descriptor;
   }

   public Parcel transactAndReadReply(Parcel data, int code) throws RemoteException {
      Parcel reply = Parcel.obtain();

      try {
         // Flags 0 make a two-way call that blocks for the reply; readException rethrows any
         // exception the remote side wrote into it.
         this.remote.transact(code, data, reply, 0);
         reply.readException();
         return reply;
      } catch (RuntimeException e) {
         reply.recycle();
         throw e;
      } finally {
         // The data Parcel is recycled on every path, so callers must not touch it after the call.
         data.recycle();
      }
   }

   @Override
   public final IBinder asBinder() {
      switch(this.mode) {
      case 0:
         return this.remote;
      case 1:
         return this.remote;
      case 2:
         return this.remote;
      case 3:
         return this.remote;
      default:
         return this.remote;
      }
   }

   public Parcel obtainParcelWithToken() {
      Parcel parcel;
      switch(this.mode) {
      case 2:
         parcel = Parcel.obtain();
         // The interface token must lead every request so the remote side can check the descriptor
         // before reading arguments.
         parcel.writeInterfaceToken(this.descriptor);
         return parcel;
      case 3:
         parcel = Parcel.obtain();
         parcel.writeInterfaceToken(this.descriptor);
         return parcel;
      default:
         parcel = Parcel.obtain();
         parcel.writeInterfaceToken(this.descriptor);
         return parcel;
      }
   }

   /**
    * Same steps as transactAndReadReply, but checked exceptions such as RemoteException leave
    * unchecked through rethrow, so no throws clause is needed.
    */
   public Parcel transactAndReadWrapped(Parcel data, int code) {
      try {
         Parcel reply = Parcel.obtain();

         try {
            this.remote.transact(code, data, reply, 0);
            reply.readException();
         } catch (RuntimeException e) {
            reply.recycle();
            throw e;
         } finally {
            data.recycle();
         }

         return reply;
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   public void transactVoid(Parcel data, int code) throws RemoteException {
      Parcel reply = Parcel.obtain();

      try {
         this.remote.transact(code, data, reply, 0);
         reply.readException();
      } finally {
         // Both parcels are recycled on every path, since no reply is handed back.
         data.recycle();
         reply.recycle();
      }

   }

   public void transactVoidWithMode(Parcel data, int code) {
      try {
         byte mode = this.mode;
         IBinder remote = this.remote;
         // Mode 2 and every other mode run the same void transaction; RemoteException passes
         // through rethrow unchecked.
         switch(mode) {
         case 2: {
            Parcel reply = Parcel.obtain();

            try {
               remote.transact(code, data, reply, 0);
               reply.readException();
            } finally {
               data.recycle();
               reply.recycle();
            }
            return;
         }
         default: {
            Parcel reply = Parcel.obtain();

            try {
               remote.transact(code, data, reply, 0);
               reply.readException();
            } finally {
               data.recycle();
               reply.recycle();
            }
            return;
         }
         }
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Same steps as transactAndReadReply: the caller owns the returned reply, and the data Parcel
    * is always recycled.
    */
   public Parcel transactAndReadResult(Parcel data, int code) throws RemoteException {
      Parcel reply = Parcel.obtain();

      try {
         this.remote.transact(code, data, reply, 0);
         reply.readException();
         return reply;
      } catch (RuntimeException e) {
         reply.recycle();
         throw e;
      } finally {
         data.recycle();
      }
   }

   public void transactOneway(Parcel data) throws RemoteException {
      try {
         // Sends code 2 with flag 1, a one-way call that returns without waiting, so no reply
         // Parcel exists.
         this.remote.transact(2, data, null, 1);
      } finally {
         data.recycle();
      }

   }

   public void transactOnewayWithCode(Parcel data, int code) {
      try {
         try {
            // Like transactOneway, but the caller picks the code and checked exceptions are
            // rethrown unchecked.
            this.remote.transact(code, data, null, 1);
         } finally {
            data.recycle();
         }
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   // Rethrows any throwable, checked or not, without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
