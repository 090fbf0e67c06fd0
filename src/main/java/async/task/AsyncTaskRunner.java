/*
 * Runs Task objects in the background. submit wraps TaskProcessor.process in a Callable, hands it
 * to the executor from BackgroundExecutor.get, and returns that call's Future, whose result is
 * null.
 */
package async.task;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import media.BackgroundExecutor;

import processing.TaskProcessor;

public class AsyncTaskRunner {
    private AsyncTaskRunner() {
    }

    /**
     * Instances hold no state; builder starts a Task.Builder for the given key and needs no
     * runner.
     */
    public static AsyncTaskRunner create() {
        return new AsyncTaskRunner();
    }

    public static Task.Builder builder(String key) {
        return new Task.Builder(key);
    }

    public Future submit(Task task) {
        return BackgroundExecutor.get().submit(new Callable() {
            @Override
            public Void call() throws InterruptedException {
                TaskProcessor.process(task);
                return null;
            }
        });
    }

}
