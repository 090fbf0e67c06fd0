package address.search;

/**
 * It has a single abstract method, so a lambda can implement it.
 */
public interface Clearable {
    // 리소스 해제 또는 상태 초기화
    void clear();
}
