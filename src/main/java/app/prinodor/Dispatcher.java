/*
 * Holds the thread pool and the two request queues used for dispatching.
 */
package app.prinodor;

import java.util.ArrayDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Dispatcher {

    private ExecutorService executorService;


    private ArrayDeque<Object> readyQueue;
    private ArrayDeque<Object> runningQueue;
    private final int maxRequests = 64;


    public Dispatcher() {
        // The field is still null here, so this call builds the pool; later calls under the lock
        // return the same pool.
        executorService = getExecutorService();
        readyQueue = new ArrayDeque<>();
        runningQueue = new ArrayDeque<>();
    }

    private synchronized ExecutorService getExecutorService() {
        if (executorService == null) {
            // Zero core threads and no upper bound: a SynchronousQueue holds no tasks, so each
            // submit goes to an idle thread or starts a new one. Idle threads end after 60
            // seconds.
            executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(), createThreadFactory("Prinodor Route", false));
        }
        return executorService;
    }


    /**
     * Every thread gets the same fixed name. When daemon is false, as it is here, the threads keep
     * the process alive while they run.
     */
    private ThreadFactory createThreadFactory(final String name, final Boolean daemon) {
        return runnable -> {
            Thread result = new Thread(runnable, name);
            result.setDaemon(daemon);
            return result;
        };
    }

}
