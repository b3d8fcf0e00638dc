package kr.dravevel.neonote2.ndk;

/**
 * Native Wrapper class for NDK
 */

public class NativeNeoNote {

    static {
		// Loading in the static block binds the native methods before any call; if the library is
		// missing, class initialization fails and no method here is usable.
		System.loadLibrary("nativeNeoNote");
	}
	
	/**
	 * static function to query for DraveVel Profile password bytes
	 * @return password
	 */
	public static native byte[] getDraveVelProfilePassword();

    /**
     * Native function that prepares stroke data
     * @param buffer -- stroke data
     * @param gap -- dot gap
     * @param scale -- scale used when rendering to screen
     * @return prepared buffer
     */
    public native float[] prepareStroke(float[] buffer, float gap, float scale);
    /**
     * Static native counterpart of prepareStroke for line strokes
     * @param buffer -- stroke data
     * @param gap -- dot gap
     * @param scale -- scale used when rendering to screen
     * @return prepared buffer
     */
    public static native float[] prepareStrokeForLine(float[] buffer, float gap, float scale);


}
