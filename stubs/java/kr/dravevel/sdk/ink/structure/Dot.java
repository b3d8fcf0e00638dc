// Stand-in for the pen maker's SDK dot (kr.dravevel.sdk.ink.structure.Dot): one pen sample in paper
// units. Parcelable, since the app passes it in an Intent.
package kr.dravevel.sdk.ink.structure;

import android.os.Parcel;
import android.os.Parcelable;

public class Dot implements Parcelable {
    public int sectionId;
    public int ownerId;
    /** Note type (book code). */
    public int noteId;
    /** Page number. */
    public int pageId;
    public float x;
    public float y;
    /** Pen pressure, 0..255. */
    public int pressure;
    public long timestamp;
    public int dotType;
    public int color;
    public String macAddress;
    public int dotCount;
    public int totalImgCount;
    public int processImgCount;
    public int successImgCount;
    public int sendImgCount;

    public Dot(int sectionId, int ownerId, int noteId, int pageId, float x, float y, int pressure,
               long timestamp, int dotType) {
        this.sectionId = sectionId;
        this.ownerId = ownerId;
        this.noteId = noteId;
        this.pageId = pageId;
        this.x = x;
        this.y = y;
        this.pressure = pressure;
        this.timestamp = timestamp;
        this.dotType = dotType;
    }

    public Dot(Dot d) {
        this(d.sectionId, d.ownerId, d.noteId, d.pageId, d.x, d.y, d.pressure, d.timestamp, d.dotType);
        color = d.color;
        macAddress = d.macAddress;
        dotCount = d.dotCount;
        totalImgCount = d.totalImgCount;
        processImgCount = d.processImgCount;
        successImgCount = d.successImgCount;
        sendImgCount = d.sendImgCount;
    }

    public static Dot makeDownDot(Dot d) {
        Dot dot = new Dot(d);
        dot.dotType = DotType.PEN_ACTION_DOWN;
        return dot;
    }

    public static Dot makeUpDot(Dot d) {
        Dot dot = new Dot(d);
        dot.dotType = DotType.PEN_ACTION_UP;
        return dot;
    }

    protected Dot(Parcel in) {
        this(in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readFloat(), in.readFloat(),
                in.readInt(), in.readLong(), in.readInt());
        color = in.readInt();
        macAddress = in.readString();
        dotCount = in.readInt();
        totalImgCount = in.readInt();
        processImgCount = in.readInt();
        successImgCount = in.readInt();
        sendImgCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sectionId);
        dest.writeInt(ownerId);
        dest.writeInt(noteId);
        dest.writeInt(pageId);
        dest.writeFloat(x);
        dest.writeFloat(y);
        dest.writeInt(pressure);
        dest.writeLong(timestamp);
        dest.writeInt(dotType);
        dest.writeInt(color);
        dest.writeString(macAddress);
        dest.writeInt(dotCount);
        dest.writeInt(totalImgCount);
        dest.writeInt(processImgCount);
        dest.writeInt(successImgCount);
        dest.writeInt(sendImgCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Dot> CREATOR = new Creator<Dot>() {
        @Override
        public Dot createFromParcel(Parcel in) {
            return new Dot(in);
        }

        @Override
        public Dot[] newArray(int size) {
            return new Dot[size];
        }
    };
}
