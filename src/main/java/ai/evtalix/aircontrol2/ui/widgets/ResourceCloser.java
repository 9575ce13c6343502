package ai.evtalix.aircontrol2.ui.widgets;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

/**
 * A utility class holding the {@link ResourceCloser#close} method, to conveniently close
 * common types with low-level IO.
 *
 */
public final class ResourceCloser {

    /**
     * Closes a given object which implements {@link AutoCloseable}, or is otherwise traditionally
     * closable (with a {@code close} or {@code release} method).
     * 
     * <p>Supported types are: {@link AutoCloseable}, {@link ExecutorService}, {@link TypedArray},
     * {@link MediaMetadataRetriever}, {@link MediaDrm}. Others will trigger an
     * {@link IllegalArgumentException}
     */
    public static void close(Object o) {
       
       // Branches are checked in order. If a later type also implements AutoCloseable on the
       // running platform, this branch handles it.
       if (o instanceof AutoCloseable) {
           AutoCloseable autoCloseable = (AutoCloseable) o;

           try {
               autoCloseable.close();
           } catch (Throwable t) {
               // Rethrow unchanged, checked exceptions included
               throw rethrow(t);
           }

       } else if (o instanceof ExecutorService) {
           close((ExecutorService) o);
           return;
       } else if (o instanceof TypedArray) {
           ((TypedArray) o).recycle();
           return;
       } else if (o instanceof MediaMetadataRetriever) {
           try {
               ((MediaMetadataRetriever) o).release();
           } catch (Throwable t) {
               throw rethrow(t);
           }
           return;
       } else if (o instanceof MediaDrm) {
           ((MediaDrm) o).release();
           return;
       } else {
           // Null also lands here, because instanceof is false for null.
           throwIllegalArgument(o);
       }
        
    }

    /**
     * The shared common pool is never shut down. Otherwise this blocks until the executor
     * terminates, retrying the one-day wait without limit. The first interrupt escalates to
     * shutdownNow and later ones are swallowed. The interrupt flag is restored before returning,
     * so callers still see it.
     */
    public static void close(ExecutorService executorService) {
        if (executorService != ForkJoinPool.commonPool()) {
            boolean terminated = executorService.isTerminated();
            if (!terminated) {
                executorService.shutdown();

                boolean interrupted = false;

                while (!terminated) {
                    try {
                        terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        if (!interrupted) {
                            executorService.shutdownNow();
                            interrupted = true;
                        }
                        // otherwise ignore the interruption
                    }
                }

                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
    
    /**
     * Always throws and never returns normally. The exception carries no message.
     */
    public static void throwIllegalArgument(Object o) {
        throw new IllegalArgumentException();
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, propagates without a throws
     * clause. The RuntimeException return type exists only so callers can write "throw
     * rethrow(t)". Nothing is ever returned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
