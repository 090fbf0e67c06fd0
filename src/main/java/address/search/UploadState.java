package address.search;

/**
 * PROGRESS is the only ongoing state, and the other three end an upload.
 */
public enum UploadState {
    PROGRESS, // 업로드 진행 중
    SUCCESS, // 업로드 성공
    ERROR, // 업로드 실패
    CANCEL; // 업로드 취소

}
