/*
 * Reads the profile byte from an SPS payload and maps the common H.264 profile_idc values to
 * readable names.
 */
package media;

import java.nio.ByteBuffer;

public abstract class AvcProfiles {
    public static byte getProfileIdc(ByteBuffer sps){
        // Absolute get at index 0 leaves the position untouched and expects the buffer to start
        // just after the NAL header, as extractSps returns it.
        return sps.get(0);
    }
    public static String profileName(byte profileIdc){
        switch (profileIdc){
            case 66:
                return "Baseline Profile";
            case 77:
                return "Main Profile";
            case 88:
                return "Extended Profile";
            case 100:
                return "High Profile";
            default:
                // Byte is signed, so values above 127 print negative; for example 144 prints -112.
                return "Unknown Profile (" + profileIdc + ")";
        }
    }
}
