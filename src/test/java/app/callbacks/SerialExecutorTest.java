/*
 * Checks that SerialExecutor over a TaskExecutor runs submitted tasks one at a time and in
 * submission order, and that a task throwing an exception does not stop the tasks queued after it.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class SerialExecutorTest {
    @Test
    public void runsOneAtATimeInOrderAndSurvivesAThrowingTask() throws Exception {
        SerialExecutor executor = new SerialExecutor(new TaskExecutor());
        List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        AtomicInteger running = new AtomicInteger();
        AtomicInteger overlap = new AtomicInteger();
        CountDownLatch done = new CountDownLatch(1);
        for (int i = 0; i < 6; i++) {
            int n = i;
            executor.execute(() -> {
                // The running count rises above 1 only if a second task starts before the first
                // has decremented, which would mark an overlap.
                if (running.incrementAndGet() > 1) {
                    overlap.incrementAndGet();
                }
                try {
                    // The short sleep widens the window in which tasks running at the same time
                    // would be caught overlapping.
                    Thread.sleep(5);
                    order.add(n);
                    if (n == 2) {
                        // Task 2 records itself before throwing, so order holds all six numbers
                        // only if the later tasks still ran.
                        throw new IllegalStateException("task 2 fails");
                    }
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                } finally {
                    running.decrementAndGet();
                }
            });
        }
        // Queued last, the latch task runs only after all six, so waiting on it waits for the
        // whole batch.
        executor.execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5), order);
        assertEquals(0, overlap.get());
    }
}
