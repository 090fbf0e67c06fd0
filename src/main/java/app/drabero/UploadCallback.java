/*
 * Callback contract for an upload that reports errors and progress tagged with the UploadPhase
 * they came from, completion with a success flag, and cancellation.
 */
package app.drabero;

public interface UploadCallback {
    void onError(String message, UploadPhase phase);

    void onProgress(long progress, UploadPhase phase);

    void onComplete(boolean success);

    void onCancel();

    abstract class DefaultImpls {

        public static void onError$default(UploadCallback thiz, String message, UploadPhase phase, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onError");
            }
            // Bit 2 of mask marks phase as omitted, and phase then becomes UPLOAD before
            // delegating; for example mask 2 with phase null calls onError(message, UPLOAD). A
            // non-null handler is refused.
            if ((mask & 2) != 0) {
                phase = UploadPhase.UPLOAD;
            }

            thiz.onError(message, phase);
        }

        public static void onProgress$default(UploadCallback thiz, long progress, UploadPhase phase, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onProgress");
            }
            // Same rule as onError: phase defaults to UPLOAD only when bit 2 is set; otherwise the
            // passed phase, even null, is forwarded.
            if ((mask & 2) != 0) {
                phase = UploadPhase.UPLOAD;
            }

            thiz.onProgress(progress, phase);
        }

    }
}
