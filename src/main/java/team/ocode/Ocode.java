/*
 * Loads three native libraries when the class is initialized and exposes two native calls that
 * work on a raw frame byte array.
 */
package team.ocode;

public class Ocode{
    static {
        // The libraries load in this order at class initialization, so a missing library fails
        // initialization before any native method can run.
        System.loadLibrary("Focus");
        System.loadLibrary("DetectMoonCode");
        System.loadLibrary("DetectSafecode");
    }
    public static int [] focusBuffer ;
    static {
        focusBuffer =  new int[4];
    }
    public static long counter ;

    public static native long detectOCode(int i,int j, byte[] frame, int frame_width, int frame_height, int verbose);

    public static native int[] getFocus(int w,int h,byte[] frame);
}
