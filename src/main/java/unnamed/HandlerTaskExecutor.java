/*
 * Runs tasks on a fixed pool of four threads from BackgroundThreadFactory, and also holds a
 * volatile mainHandler field and a lock object.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HandlerTaskExecutor extends ExecutorBase {
    public final Object lock = new Object();
    public final ExecutorService executor;
    public volatile Handler mainHandler;

    public HandlerTaskExecutor() {
        super(0);
        this.executor = Executors.newFixedThreadPool(4, new BackgroundThreadFactory());
    }

    /**
     * On API 28 and above this delegates to HandlerApi28.createAsync. Earlier versions
     * reflectively call the hidden (Looper, Callback, boolean async) constructor with async true.
     * Any reflection failure falls back to a plain Handler.
     */
    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return HandlerApi28.createAsync(looper);
        }
        try {
            return Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(looper, null, true);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }

}
