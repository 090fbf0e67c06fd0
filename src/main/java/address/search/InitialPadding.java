/*
 * Immutable value that holds four int padding sides, with value-based equals, hashCode and
 * toString; only bottom has a getter.
 */
package address.search;

// 초기 패딩(여백) 정보를 담는 데이터 클래스
public final /* data */ class InitialPadding {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public InitialPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final int getBottom() {
        return this.bottom;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true; // 같은 객체이면 true
        if (!(other instanceof InitialPadding)) return false; // 다른 클래스면 false
        InitialPadding that = (InitialPadding) other;
        // Two instances are equal only when all four sides match, which is consistent with
        // hashCode mixing the same four fields.
        return left == that.left &&
                top == that.top &&
                right == that.right &&
                bottom == that.bottom;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so (1,2,3,4) gives 1, then 33, then 1026, then
        // 31810; large values simply wrap around.
        int result = Integer.hashCode(left);
        result = 31 * result + Integer.hashCode(top);
        result = 31 * result + Integer.hashCode(right);
        result = 31 * result + Integer.hashCode(bottom);
        return result;
    }

    @Override
    public String toString() {
        return "InitialPadding(" +
                "left=" + left +
                ", top=" + top +
                ", right=" + right +
                ", bottom=" + bottom +
                ')';
    }

}
