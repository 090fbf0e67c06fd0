/*
 * Pulls the H.264 sequence parameter set out of a MediaFormat's csd-0 buffer. It copies the bytes,
 * strips a three- or four-byte Annex B start code, checks that the NAL header byte marks an SPS,
 * and returns a slice of the bytes after that header.
 */
package media;

import android.media.MediaFormat;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public abstract class AvcSpsExtractor {

    private static final byte[] SHORT_START_CODE = {0x00, 0x00, 0x01};
    private static final byte[] LONG_START_CODE = {0x00, 0x00, 0x00, 0x01};

    public static ByteBuffer extractSps(MediaFormat mediaFormat){
        // The read-only view has its own position, so draining it into the copy leaves the
        // format's buffer unmoved.
        final ByteBuffer csd = mediaFormat.getByteBuffer("csd-0").asReadOnlyBuffer();
        final ByteBuffer buf = ByteBuffer.allocate(csd.limit()).order(csd.order());
        buf.put(csd);
        ((Buffer) buf).flip();
        skipStartCode(buf);
        final byte typeByte = buf.get();
        // All three accepted bytes have NAL unit type 7 (SPS) in their low five bits and differ
        // only in the nal_ref_idc bits; any other header throws.
        if ((typeByte != 0x67 && typeByte != 0x27) && typeByte != 0x47) {
            throw new IllegalStateException("Got non SPS NAL data.");
        }
        // The slice begins at profile_idc, which is the byte AvcProfiles.getProfileIdc reads at
        // index 0.
        return buf.slice();
    }

    private static void skipStartCode(ByteBuffer buffer) {
        final byte[] header = new byte[3];
        // A buffer shorter than the start code throws BufferUnderflowException here, or at the
        // fourth-byte read.
        buffer.get(header);
        if (Arrays.equals(header, SHORT_START_CODE)) {
            return;
        }
        // If the first three bytes are not 00 00 01, one more byte is read and all four must be 00
        // 00 00 01.
        final byte[] longHeader = Arrays.copyOf(header, 4);
        longHeader[3] = buffer.get();
        if (!Arrays.equals(longHeader, LONG_START_CODE)) {
            throw new IllegalStateException("AVC NAL start code not found in csd.");
        }
    }
}
