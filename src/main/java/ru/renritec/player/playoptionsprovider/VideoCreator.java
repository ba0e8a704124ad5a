/*
 * Rebuilds a PlayOptions.Video from an Android Parcel by reading its fields in one fixed order.
 * Nested objects go to their own CREATORs, and optional values are decoded after an int presence
 * flag. Each read consumes bytes, so the order here must mirror the write order exactly or every
 * later field shifts. newArray supplies typed arrays.
 */
package ru.renritec.player.playoptionsprovider;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import ru.renritec.adsdk.video.instream.integration.ktxserialization.AdSdkAdvertResponseDto;

public final class VideoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        boolean z = false;
        parcel.getClass();
        int readInt = parcel.readInt();
        PlayOptions.Video.Author createFromParcel = PlayOptions.Video.Author.CREATOR.createFromParcel(parcel);
        // Booleans are stored as ints; any nonzero value reads as true.
        if (parcel.readInt() != 0) {
            z = true;
        }
        String readString = parcel.readString();
        String readString2 = parcel.readString();
        String readString3 = parcel.readString();
        // Nested objects that are always present are decoded in place by their CREATORs, with no
        // presence flag.
        PlayOptions.Video.LiveStreams createFromParcel2 = PlayOptions.Video.LiveStreams.CREATOR.createFromParcel(parcel);
        String readString4 = parcel.readString();
        String readString5 = parcel.readString();
        String readString6 = parcel.readString();
        PlayOptions.Video.VideoBalancer createFromParcel3 = PlayOptions.Video.VideoBalancer.CREATOR.createFromParcel(parcel);
        // Captions are a required list: a count, then that many entries, with no presence flag.
        int readInt2 = parcel.readInt();
        ArrayList arrayList = new ArrayList(readInt2);
        for (int i = 0; i != readInt2; i++) {
            arrayList.add(PlayOptions.Video.Caption.CREATOR.createFromParcel(parcel));
        }
        PlayOptions.Video.Tv tv = null;
        // Tv is optional: a nonzero flag means a Tv block follows, and 0 leaves it null.
        if (parcel.readInt() != 0) {
            tv = PlayOptions.Video.Tv.CREATOR.createFromParcel(parcel);
        }
        // A nullable Boolean takes two ints, a presence flag and then the value, e.g. 1,0 gives
        // false, while 0 gives null and nothing more is read.
        Boolean valueOf = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
        // Nullable Longs use the same layout: a flag, then a long only when the flag is nonzero.
        Long valueOf2 = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
        Long valueOf3 = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
        String readString7 = parcel.readString();
        String readString8 = parcel.readString();
        String readString9 = parcel.readString();
        Long valueOf4 = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
        String readString10 = parcel.readString();
        ArrayList arrayList2 = null;
        // Tags form a nullable list, with a count and entries only after a nonzero flag; the
        // VideoStat list after it has no flag, while the VideoStatApi list does.
        if (parcel.readInt() != 0) {
            int readInt3 = parcel.readInt();
            ArrayList arrayList3 = new ArrayList(readInt3);
            for (int i2 = 0; i2 != readInt3; i2++) {
                arrayList3.add(PlayOptions.Video.Tag.CREATOR.createFromParcel(parcel));
            }
            arrayList2 = arrayList3;
        }
        int readInt4 = parcel.readInt();
        ArrayList arrayList4 = new ArrayList(readInt4);
        for (int i3 = 0; i3 != readInt4; i3++) {
            arrayList4.add(PlayOptions.Video.VideoStat.CREATOR.createFromParcel(parcel));
        }
        ArrayList arrayList5 = null;
        if (parcel.readInt() != 0) {
            int readInt5 = parcel.readInt();
            ArrayList arrayList6 = new ArrayList(readInt5);
            for (int i4 = 0; i4 != readInt5; i4++) {
                arrayList6.add(PlayOptions.Video.VideoStatApi.CREATOR.createFromParcel(parcel));
            }
            arrayList5 = arrayList6;
        }
        // The trailing reads sit inside the constructor call and run left to right: Category after
        // a flag, two strings, a flagged Integer, then the advert parcelable, loaded with Video's
        // class loader.
        return new PlayOptions.Video(readInt, createFromParcel, z, readString, readString2, readString3, createFromParcel2, readString4, readString5, readString6, createFromParcel3, arrayList, tv, valueOf, valueOf2, valueOf3, readString7, readString8, readString9, valueOf4, readString10, arrayList2, arrayList4, arrayList5, parcel.readInt() == 0 ? null : PlayOptions.Video.Category.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), (AdSdkAdvertResponseDto) parcel.readParcelable(PlayOptions.Video.class.getClassLoader()));
    }

    @Override
    public final Object[] newArray(int i) {
        return new PlayOptions.Video[i];
    }
}
