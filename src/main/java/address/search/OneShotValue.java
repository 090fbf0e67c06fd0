package address.search;

// 일회성 값(한 번만 읽을 수 있는 값)을 캡슐화하는 클래스
public class OneShotValue<T> {
    private final T value;
    private boolean consumed;

    public OneShotValue(T value) { // 값 감싸기
        this.value = value;
    }

    /**
     * Only the first call returns the value, and every later call returns null. A stored null is
     * indistinguishable from a consumed value.
     */
    public final T take() {
        if (consumed) { // 이미 소비된 값이라면 아무것도 반환하지 않음
            return null;
        } else { // 아직 소비되지 않은 값이라면 consumed 값 true로 변경하고, value 값 반환함
            consumed = true;
            return value;
        }
    }
}
