package app.callbacks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Executor;

/**
 * Runs tasks on a background thread pool; SerialExecutor orders what it is given.
 */
public final class TaskExecutor implements Executor {
    /**
     * A cached pool reuses idle threads and starts a new one when none is free, with no upper
     * bound.
     */
    public final ExecutorService pool = Executors.newCachedThreadPool();

    @Override
    public void execute(Runnable runnable) {
        this.pool.execute(runnable);
    }
}
