/*
 * Runs submitted runnables one at a time, in submission order, on the wrapped executor. execute
 * queues each runnable inside a kind-0 CallbackTask, which calls scheduleNext once it finishes;
 * active and tasks are guarded by lock.
 */
package app.callbacks;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    /**
     * Null while nothing is running, which lets execute start the queue.
     */
    public Runnable active;
    public final Executor executor;

    public final Object lock;
    public final ArrayDeque tasks;

    public SerialExecutor(TaskExecutor executor) {
        this.lock = new Object();
        tasks = new ArrayDeque<>();
        this.executor = executor;
    }

    public final void scheduleNext() {
        synchronized (this.lock) {
            Runnable runnable = (Runnable) this.tasks.poll();
            // Clearing active when the queue is empty lets the next execute restart work.
            this.active = runnable;
            if (runnable != null) {
                this.executor.execute(runnable);
            }
        }
    }

    @Override
    public final void execute(Runnable runnable) {

        synchronized (this.lock) {
            int kind = 0; // kind 0 runs the task and then schedules the next queued one
            this.tasks.add(new CallbackTask(this, kind, runnable));
            if (this.active == null) {
                scheduleNext();
            }
        }
    }
}
