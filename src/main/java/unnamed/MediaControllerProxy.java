/*
 * Client-side proxy that turns each callback into a one-way binder call on the wrapped IBinder.
 * Every method follows the same steps: obtain a Parcel, write the interface token, write its
 * arguments in a fixed order, transact with a method code and no reply parcel, and recycle the
 * parcel in a finally block. The receiving side reads the fields in that same order, so reordering
 * the writes or changing a code breaks the call.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MediaControllerProxy implements PlaybackCallback2 {
   public final IBinder binder;

   @Override
   public final void onSessionEvent(int seq, Bundle sessionEventName, Bundle args) throws RemoteException {
      // The parcel comes from a shared pool, so it is handed back through recycle even when
      // transact throws.
      Parcel parcel = Parcel.obtain();

      try {
         // The token lets the receiver check that the parcel targets the media controller
         // interface before reading any fields.
         parcel.writeInterfaceToken("androidx.media3.session.IMediaController");
         parcel.writeInt(seq);
         // Null bundles are accepted and left for writeNullableParcelable to encode.
         UiHelpers.writeNullableParcelable(parcel, sessionEventName);
         UiHelpers.writeNullableParcelable(parcel, args);
         // Flag 1 is IBinder.FLAG_ONEWAY: the call returns without waiting, so a null reply parcel
         // is passed and no result comes back.
         binder.transact(3013, parcel, (Parcel)null, 1);
      } finally {
         parcel.recycle();
      }

   }

   @Override
   public final void onError(int seq, Bundle sessionError) throws RemoteException {
      Parcel parcel = Parcel.obtain();

      try {
         parcel.writeInterfaceToken("androidx.media3.session.IMediaController");
         parcel.writeInt(seq);
         UiHelpers.writeNullableParcelable(parcel, sessionError);
         binder.transact(3003, parcel, (Parcel)null, 1);
      } finally {
         parcel.recycle();
      }

   }

   @Override
   public final IBinder asBinder() {
      return binder;
   }

   @Override
   public final void onTrackChanged(int seq, Bundle trackGroups, boolean tracksInfo) throws RemoteException {
      Parcel parcel = Parcel.obtain();

      try {
         parcel.writeInterfaceToken("androidx.media3.session.IMediaController");
         parcel.writeInt(seq);
         UiHelpers.writeNullableParcelable(parcel, trackGroups);
         // The boolean travels as an int, 1 for true and 0 for false.
         parcel.writeInt(tracksInfo ? 1 : 0);
         binder.transact(3007, parcel, (Parcel)null, 1);
      } finally {
         parcel.recycle();
      }

   }

   @Override
   public final void onStop() throws RemoteException {
      Parcel parcel = Parcel.obtain();

      try {
         parcel.writeInterfaceToken("androidx.media3.session.IMediaController");
         // This callback takes no sequence number, so the constant 0 fills that slot.
         parcel.writeInt(0);
         binder.transact(3006, parcel, (Parcel)null, 1);
      } finally {
         parcel.recycle();
      }

   }

   @Override
   public final void onProgress(int seq, Bundle playbackUri) throws RemoteException {
      Parcel parcel = Parcel.obtain();

      try {
         parcel.writeInterfaceToken("androidx.media3.session.IMediaController");
         parcel.writeInt(seq);
         UiHelpers.writeNullableParcelable(parcel, playbackUri);
         binder.transact(3002, parcel, (Parcel)null, 1);
      } finally {
         parcel.recycle();
      }

   }

   @Override
   public final void onState(int seq) throws RemoteException {
      Parcel parcel = Parcel.obtain();

      try {
         parcel.writeInterfaceToken("androidx.media3.session.IMediaController");
         parcel.writeInt(seq);
         binder.transact(3011, parcel, (Parcel)null, 1);
      } finally {
         parcel.recycle();
      }

   }

   @Override
   public final void onSizeChanged(int width, int height, int unappliedRotationDegrees) throws RemoteException {
      Parcel parcel = Parcel.obtain();

      try {
         // Unlike the other calls, no sequence number is written; the three ints go straight after
         // the token.
         parcel.writeInterfaceToken("androidx.media3.session.IMediaController");
         parcel.writeInt(width);
         parcel.writeInt(height);
         parcel.writeInt(unappliedRotationDegrees);
         binder.transact(3018, parcel, (Parcel)null, 1);
      } finally {
         parcel.recycle();
      }

   }

   @Override
   public final void onReady(int seq, Bundle playbackParams) throws RemoteException {
      Parcel parcel = Parcel.obtain();

      try {
         parcel.writeInterfaceToken("androidx.media3.session.IMediaController");
         parcel.writeInt(seq);
         UiHelpers.writeNullableParcelable(parcel, playbackParams);
         binder.transact(3001, parcel, (Parcel)null, 1);
      } finally {
         parcel.recycle();
      }

   }

   @Override
   public final void onBuffering(int seq, Bundle playbackParams) throws RemoteException {
      Parcel parcel = Parcel.obtain();

      try {
         parcel.writeInterfaceToken("androidx.media3.session.IMediaController");
         parcel.writeInt(seq);
         UiHelpers.writeNullableParcelable(parcel, playbackParams);
         binder.transact(3009, parcel, (Parcel)null, 1);
      } finally {
         parcel.recycle();
      }

   }

   @Override
   public final void onSeek(int seq, Bundle tracksInfo) throws RemoteException {
      Parcel parcel = Parcel.obtain();

      try {
         parcel.writeInterfaceToken("androidx.media3.session.IMediaController");
         parcel.writeInt(seq);
         UiHelpers.writeNullableParcelable(parcel, tracksInfo);
         binder.transact(3008, parcel, (Parcel)null, 1);
      } finally {
         parcel.recycle();
      }

   }

   // The third bundle is not sent; an empty bundle is written in its place.
   @Override
   public final void onMetadata(int seq, Bundle playlistMetadata, Bundle mediaMetadata) throws RemoteException {
      Bundle emptyBundle = Bundle.EMPTY;
      Parcel parcel = Parcel.obtain();

      try {
         parcel.writeInterfaceToken("androidx.media3.session.IMediaController");
         parcel.writeInt(seq);
         UiHelpers.writeNullableParcelable(parcel, playlistMetadata);
         UiHelpers.writeNullableParcelable(parcel, emptyBundle);
         binder.transact(3005, parcel, (Parcel)null, 1);
      } finally {
         parcel.recycle();
      }

   }

   /**
    * Every method sends through this binder, and any RemoteException from transact reaches the
    * caller after the parcel is recycled.
    */
   public MediaControllerProxy(IBinder binder) {
      this.binder = binder;
   }
}
