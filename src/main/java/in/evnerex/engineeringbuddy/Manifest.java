/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant.
 */
package in.evnerex.engineeringbuddy;

public final class Manifest {

    public static final class permission {

        public static final String C2D_MESSAGE = "in.evnerex.engineeringbuddy.permission.C2D_MESSAGE";
    }
}
