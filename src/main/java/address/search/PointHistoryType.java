package address.search;

import com.welroza.mybeautip.plus.app.R;

public enum PointHistoryType {
    EARNED(R.string.earn), // 적립 포인트
    USED(R.string.use), // 사용 포인트
    EXPIRED(R.string.expire), // 만료 포인트
    REFUNDED(R.string.earn), // 환불 포인트 > 적립으로 표시
    PRESENT(R.string.earn), // 적립으로 표시
    RETRIEVED(R.string.retrieved); // 회수된 포인트

    /**
     * Holds a string resource id, not a type code. REFUNDED and PRESENT reuse EARNED's label.
     */
    private final int type;

    private PointHistoryType(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }
    
}
