/*
 * Describes a slice of a byte array by offset and length, plus mode, state and enabled values that
 * are exposed only through getters.
 */
package mediacodec;

public class ByteSegment {
    private byte[] data;
    /**
     * Starts as false, and no method in this class changes it.
     */
    private boolean enabled;
    private int length;
    private int mode = 17;
    private int offset;
    private int state;

    /**
     * Keeps the caller's array by reference, without copying it or checking offset and length
     * against its bounds.
     */
    public ByteSegment(byte[] data, int offset, int length) {
        this.data = data;
        this.offset = offset;
        this.length = length;
    }

    /**
     * Replaces only the array; offset and length keep their old values.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return this.data;
    }

    public int getMode() {
        return this.mode;
    }

    public int getOffset() {
        return this.offset;
    }

    public int getState() {
        return this.state;
    }

    public int getLength() {
        return this.length;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
