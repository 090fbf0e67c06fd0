package address.search;

/**
 * INITIALIZE is declared last, so its ordinal is 3 even though it names the starting state.
 */
public enum LoadState2 {
    SUCCESS, // 데이터 로딩 성공
    ERROR, // 로딩 중 에러 발생
    LOADING, // 데이터 로딩 중
    INITIALIZE; // 초기화 상태

}
