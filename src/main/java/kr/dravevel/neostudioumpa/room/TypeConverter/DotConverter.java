/*
 * Converts dot lists to and from bytes in two formats. The Room converters and convertToBytes use
 * 16-byte frames filled by Dots.getBytes and read back by Dots.setBytes. The server helpers use
 * little-endian, 17-byte frames, where each dot is encoded against a reference timestamp. A null
 * or empty list becomes an empty array, while a null or empty array becomes null rather than an
 * empty list.
 */
package kr.dravevel.neostudioumpa.room.TypeConverter;

import androidx.room.TypeConverter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

import kr.dravevel.neostudioumpa.room.entity.Dots;

public class DotConverter {
    @TypeConverter
    public byte[] fromDot(ArrayList<Dots> dotsArrayList) {
        if (dotsArrayList == null || dotsArrayList.size() == 0) {
            return new byte[]{};
        } else {
            // The buffer is exactly 16 bytes per dot, so getBytes returning more than 16 bytes
            // would overflow it, and fewer would leave zero padding.
            int byteSize = dotsArrayList.size() * 16;
            ByteBuffer buf = ByteBuffer.allocate(byteSize);

            for (Dots d : dotsArrayList) {
                buf.put(d.getBytes());
            }

            return buf.array();
        }
    }

    @TypeConverter
    public ArrayList<Dots> bytesToDots(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        } else {
            ArrayList<Dots> dotsArrayList = new ArrayList<>();
            ByteBuffer buf = ByteBuffer.wrap(bytes);

            byte[] frame = new byte[16];

            // Trailing bytes shorter than a frame are ignored; for example, 40 bytes yield 2 dots
            // and drop 8 bytes.
            while (buf.remaining() >= 16) {
                buf.get(frame);
                Dots dots = new Dots();
                dots.setBytes(frame);
                dotsArrayList.add(dots);
            }

            return dotsArrayList;
        }
    }

    /** Dots list -> byte array, 16 bytes per dot
     */
    public static byte[] convertToBytes(ArrayList<Dots> dotsArrayList) {
        if (dotsArrayList == null || dotsArrayList.size() == 0) {
            return new byte[]{};
        } else {
            int byteSize = dotsArrayList.size() * 16;
            ByteBuffer buf = ByteBuffer.allocate(byteSize);

            for (Dots d : dotsArrayList) {
                buf.put(d.getBytes());
            }

            return buf.array();
        }
    }

    /** Dots list -> little-endian byte array
     * for Server
     */
    public static byte[] convertToBytesForServer(ArrayList<Dots> dotsArrayList) {
        if (dotsArrayList == null || dotsArrayList.size() == 0) {
            return new byte[]{};
        } else {
            int byteSize = dotsArrayList.size() * 17; // 17 bytes per dot
            ByteBuffer buf = ByteBuffer.allocate(byteSize);
            buf.order(ByteOrder.LITTLE_ENDIAN);
            for (int idx=0; idx<dotsArrayList.size(); idx++) {
                // each dot is encoded relative to the previous dot's timestamp
                Dots d;
                // The first dot is given its own timestamp as the reference.
                if (idx == 0) {
                    d = dotsArrayList.get(idx);
                } else {
                    d = dotsArrayList.get(idx - 1);
                }
                buf.put(dotsArrayList.get(idx).getBytesForServer(d.timestamp));
            }

            return buf.array();
        }
    }

    /** Server bytes -> Dots list
     * for Server
     */
    public static ArrayList<Dots> convertToListForServer(byte[] bytes, long timeStamp, int dotCount) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }

        ByteBuffer buf = ByteBuffer.wrap(bytes);
        buf.order(ByteOrder.LITTLE_ENDIAN);

        // Frame size comes from the total length divided by dotCount; for example, 170 bytes and
        // 10 dots give 17, and integer division drops any remainder.
        int frameSize = bytes.length / dotCount;
        ArrayList<Dots> dotsList = new ArrayList<>(dotCount);
        byte[] frame = new byte[frameSize];

        for (int idx=0; idx<dotCount; idx++) {
            buf.get(frame);
            Dots dots = new Dots();
            // first dot, last dot, otherwise middle dot
            dots.dotType = idx == 0 ? 17 : idx == dotCount-1 ? 20 : 18;
            // The first dot decodes against the caller's timeStamp and each later dot against the
            // previous decoded dot, so frames must be read in order.
            dots.setBytesForServer(frame, idx == 0 ? timeStamp : dotsList.get(idx-1).timestamp, frameSize);
            dotsList.add(dots);
        }

        return dotsList;
    }
}
