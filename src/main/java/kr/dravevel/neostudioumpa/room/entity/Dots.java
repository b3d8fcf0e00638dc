/*
 * Holds one pen dot: position, force, type and timestamp, plus in and out points for distance math
 * and tx, ty and rotation bytes. It converts a dot to and from two byte records. The first is a
 * 16-byte big-endian local form with an absolute timestamp and two-decimal coordinates. The second
 * is a little-endian server form that stores the time as a delta from the previous dot, so server
 * records must be written and read in stroke order.
 */
package kr.dravevel.neostudioumpa.room.entity;

import androidx.annotation.IntDef;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Dots {
    /**
     * Byte length of the getBytes record: 1 type, 2 and 2 integer coordinates, 1 and 1 hundredths,
     * 1 force and 8 timestamp.
     */
    public static final int DOT_DATA_BYTE_ALIGN = 16;
    /**
     * Byte length of the getBytesForServer record: 2 time delta, 4 force, 4 x, 4 y, and 1 each for
     * tx, ty and rotation.
     */
    public static final int DOT_DATA_BYTE_ALIGN_FOR_SERVER = 17;
    public float x;
    public float y;
    public float inX;
    public float inY;
    /**
     * getBytes stores force in one byte and setBytes reads it unsigned, so only values 0 to 255
     * round-trip.
     */
    public int force;

    /**
     * Written and read only by the server record; getBytes, clone and set leave them out.
     */
    public byte tx, ty, rotation;
    public long timestamp;
    public float outX;
    public float outY;

    @IntDef({DotTypes.Down, DotTypes.Move, DotTypes.Up})
    public @interface DotTypes {
        int Down = 0x11;
        int Move = 0x12;
        int Up = 0x14;
    }

    public int dotType;

    public Dots() {
    }

    public Dots(float x, float y, int force) {
        this.x = x;
        this.y = y;
        this.force = force;
    }

    public Dots(int dotType, float x, float y, int force, long timestamp) {
        this.dotType = dotType;
        this.x = x;
        this.y = y;
        this.force = force;
        this.timestamp = timestamp;
    }

    /**
     * Copies only type, position, force and timestamp. A new_timestamp of 0 keeps the current
     * timestamp, and any other value replaces it.
     */
    public Dots clone(long new_timestamp) {
        return new Dots(dotType, x, y, force, new_timestamp == 0 ? timestamp : new_timestamp);
    }

    @Override
    public Dots clone() {
        return clone(0);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getForce() {
        return force;
    }

    public int getDotType() {
        return dotType;
    }

    /**
     * Splits each coordinate into its short integer part and the remainder in hundredths. For
     * example, x = 12.345 gives 12 and (byte)34.5 = 34, so decoding yields 12.34. Negative values
     * keep their sign in both parts, and integer parts outside the short range wrap.
     */
    public byte[] getBytes() {
        short iX = (short) x;
        short iY = (short) y;

        float dX = x - iX;
        float dY = y - iY;

        byte newX = (byte) (dX * 100);
        byte newY = (byte) (dY * 100);

        ByteBuffer byteBuffer = ByteBuffer.allocate(DOT_DATA_BYTE_ALIGN);

        byteBuffer.put((byte) dotType);
        byteBuffer.putShort(iX);
        byteBuffer.putShort(iY);
        byteBuffer.put(newX);
        byteBuffer.put(newY);
        byteBuffer.put((byte) force);
        byteBuffer.putLong(timestamp);

        return byteBuffer.array();
    }

    /**
     * Reverses getBytes from the buffer start, which needs at least 16 bytes; each fraction byte
     * is scaled by 0.01 and added to its integer part.
     */
    public void setBytes(byte[] buffer) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(buffer);
        dotType = byteBuffer.get();
        short iX = byteBuffer.getShort();
        short iY = byteBuffer.getShort();
        byte dX = byteBuffer.get();
        byte dY = byteBuffer.get();
        float fX = (float) dX * 0.01f;
        float fY = (float) dY * 0.01f;
        x = (float) iX + fX;
        y = (float) iY + fY;
        force = byteBuffer.get() & 0xFF;
        timestamp = byteBuffer.getLong();
    }

    /**
     * dt is this timestamp minus lastTimeStamp cast to short, so gaps over 32767 wrap; timestamp
     * 1005 after 1000 stores 5. Force is scaled to 0..1, so 255 becomes 1.0f.
     */
    public byte[] getBytesForServer(long lastTimeStamp) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(DOT_DATA_BYTE_ALIGN_FOR_SERVER);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        long dt = timestamp - lastTimeStamp;
        byteBuffer.putShort((short) dt);
        byteBuffer.putFloat(force / 255.0f);
        byteBuffer.putFloat(x);
        byteBuffer.putFloat(y);
        byteBuffer.put(tx);
        byteBuffer.put(ty);
        byteBuffer.put(rotation);
        return byteBuffer.array();
    }

    /**
     * align 16 reads the delta as one signed byte, limiting it to -128..127; any other align reads
     * a short. The remaining fields follow in getBytesForServer order, and force is truncated
     * back, so 0.5f gives 127.
     */
    public void setBytesForServer(byte[] buffer, long lastTimeStamp, int align) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(buffer);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        int dt;
        switch (align) {
            case DOT_DATA_BYTE_ALIGN:
                dt = byteBuffer.get();
                break;
            case DOT_DATA_BYTE_ALIGN_FOR_SERVER:
            default:
                dt = byteBuffer.getShort();
        }
        // Builds on the caller's previous timestamp, so dots must be decoded in sequence, each
        // result feeding the next call.
        timestamp = lastTimeStamp + dt;
        force = (int) (255.0f * byteBuffer.getFloat());
        x = byteBuffer.getFloat();
        y = byteBuffer.getFloat();
        tx = byteBuffer.get();
        ty = byteBuffer.get();
        rotation = byteBuffer.get();
    }

    float dotProduct(Dots p) {
        return x * p.x + y * p.y;
    }

    /**
     * Returns the Euclidean distance but never less than min: a distance of 0.2 with min 1 returns
     * 1.
     */
    public float getDistance(Dots point, float min) {
        float distance = getDistance(point);
        return distance < min ? min : distance;
    }

    /**
     * Plain Euclidean distance; from (0,0) to (3,4) it gives 5.
     */
    public float getDistance(Dots point) {
        float dx = point.x - x;
        float dy = point.y - y;

        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Copies only position and force; type, timestamp and the in and out points stay unchanged.
     */
    public void set(Dots d) {
        x = d.x;
        y = d.y;
        force = d.force;
    }

    /**
     * Uses only the in and out points set through setIn and setOut, not x and y.
     */
    public float getDistanceInOut() {
        float dx = inX - outX;
        float dy = inY - outY;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public void setIn(float x, float y) {
        inX = x;
        inY = y;
    }

    public void setIn(Dots p) {
        inX = p.x;
        inY = p.y;
    }

    public void setOut(float x, float y) {
        outX = x;
        outY = y;
    }

    public void setOut(Dots p) {
        outX = p.x;
        outY = p.y;
    }
}
