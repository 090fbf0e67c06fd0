package address.search;

/**
 * Holds only the two pause modes. Any behaviour comes from the code that reads them.
 */
public enum ScrollPauseMode {
    PAUSE_ON_DRAGGING, // 드래깅 중에 스크롤 일시정지
    PAUSE_ON_SETTLING; // 목표 위치 도달 전(감속만 된 상태)에 스크롤 일시정지

}
