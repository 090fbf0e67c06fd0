/*
 * Listener for a task's integer progress, rate, completion and failure.
 */
package async.task;

public interface ProgressCallback {
    void onProgress(int progress);

    void onComplete();

    void onRate(double rate);

    void onError(Throwable t);

}
