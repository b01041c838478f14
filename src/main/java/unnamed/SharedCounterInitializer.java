/*
 * Produces a file or a shared counter for a DataStoreFileHolder, chosen by mode. Mode 0 builds and
 * prepares the counter file, and any mode other than 0 or 1 does the same for the data file. Mode
 * 1 loads the native library, gets the counter file through a mode-0 instance, then truncates it
 * and maps it natively into a SharedCounter. Every throwable, checked or not, escapes invoke
 * unchanged.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import androidx.datastore.core.NativeSharedCounter;

import java.io.File;
import java.io.IOException;

public final class SharedCounterInitializer extends KotlinLambda implements ComposableContent2 {
    public final int mode;
    public final DataStoreFileHolder owner;

    public SharedCounterInitializer(DataStoreFileHolder dataStoreFileHolder, int mode) {
        super(0);
        this.mode = mode;
        this.owner = dataStoreFileHolder;
    }

    @Override
    public final Object invoke() {
        try {
            switch (mode) {
                case 0:
                    DataStoreFileHolder dataStoreFileHolder = this.owner;
                    // The suffix is appended to the absolute path with no separator, so /d/x plus
                    // .c gives /d/x.c.
                    File file = new File(dataStoreFileHolder.directory.getAbsolutePath() + dataStoreFileHolder.counterSuffix);
                    DataStoreFileHolder.prepareFile(dataStoreFileHolder, file);
                    return file;
                case 1:
                    // The library must be loaded before the NativeSharedCounter calls below.
                    System.loadLibrary("datastore_shared_counter");
                    File file2 = (File) new SharedCounterInitializer(this.owner, 0).invoke();
                    ParcelFileDescriptor open = null;
                    SharedCounter sharedCounter;
                    try {
                        open = ParcelFileDescriptor.open(file2, 939524096);
                        int fd = open.getFd();
                        NativeSharedCounter nativeSharedCounter = SharedCounter.nativeCounter;
                        // Any nonzero truncate result counts as failure.
                        if (nativeSharedCounter.nativeTruncateFile(fd) != 0) {
                            throw new IOException("Failed to truncate counter file");
                        }
                        long nativeCreateSharedCounter = nativeSharedCounter.nativeCreateSharedCounter(fd);
                        // A negative handle means mapping failed; zero or above is wrapped.
                        if (nativeCreateSharedCounter < 0) {
                            throw new IOException("Failed to mmap counter file");
                        }
                        sharedCounter = new SharedCounter(nativeCreateSharedCounter);
                    } catch (Throwable th) {
                        if (open != null) {
                            open.close();
                        }
                        throw th;
                    }
                    // The descriptor is closed once the counter exists; SharedCounter receives
                    // only the native handle.
                    open.close();
                    return sharedCounter;
                default:
                    DataStoreFileHolder dataStoreFileHolder2 = this.owner;
                    File file3 = new File(dataStoreFileHolder2.directory.getAbsolutePath() + dataStoreFileHolder2.dataSuffix);
                    DataStoreFileHolder.prepareFile(dataStoreFileHolder2, file3);
                    return file3;
            }
        } catch (Throwable thrown) {
            // sneakyThrow throws itself; the throw keyword only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged, since invoke() cannot declare them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
