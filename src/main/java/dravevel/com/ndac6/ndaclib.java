/*
 * Exposes native methods implemented in the ndac library, exchanging byte arrays, ints and a
 * boolean with it.
 */
package dravevel.com.ndac6;

public class ndaclib {
    public native int Init();
    public native int Finalize();
    public native byte[] RequestVpen(byte[] input);
    public native byte[] Decode(byte[] input, int vpenid);
    public native int Sethovermode(boolean sw);
    public native int InitPacket();

    static  {
        // Runs once at class initialization, so the native library is loaded before any native
        // method is called.
        System.loadLibrary("ndac");
    }
}
