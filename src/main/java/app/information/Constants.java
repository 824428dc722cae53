/*
 * Holds one shared constant: a default index of zero.
 */
package app.information;

public final class Constants {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }
}
