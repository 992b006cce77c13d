/*
 * Runs tasks on a shared static pool that queues nothing.
 */
package threads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BackgroundExecutor {

    /**
     * The pool has one core thread per processor, up to 2n+1 threads, and extra threads exit after
     * 20 idle seconds. With a SynchronousQueue, a task arriving when all threads are busy is
     * rejected.
     */
    private static ExecutorService executor = new ThreadPoolExecutor(Runtime.getRuntime().availableProcessors(),
            Runtime.getRuntime().availableProcessors() * 2 + 1, 20, TimeUnit.SECONDS,
            new SynchronousQueue<>());

    public static void execute(Runnable runnable) {
        try {
            // A rejection is caught and printed, and that runnable does not run.
            executor.execute(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
