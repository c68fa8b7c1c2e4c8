/*
 * Holds a single-threaded executor service that is created when the holder is constructed.
 */
package app.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorHolder {

    private ExecutorService executor;

    public ExecutorHolder(){
        executor = Executors.newSingleThreadExecutor();
    }

}
