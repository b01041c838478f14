/*
 * Hands MediaCodec input queueing and parameter changes to a CodecHandler on the queue's own
 * HandlerThread. Each posting call first rethrows any stored exception. It then fills a pooled
 * BufferHolder, or passes the Bundle as it is, and posts one message to the handler. start must
 * run before any posting call, because it starts the thread and creates the handler. flush drops
 * everything still queued, posts MSG_OPEN_CV and blocks on the latch; shutdown flushes and quits
 * the thread. The holders come from one static pool that every instance shares.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class AsyncCryptoQueue implements CryptoQueue {
    /**
     * Values for the what field of messages posted to codecHandler. setParameters, the two queue
     * methods and flush each send one of them.
     */
    static final int MSG_OPEN_CV = 3;
    static final int MSG_QUEUE_INPUT_BUFFER = 1;
    static final int MSG_QUEUE_SECURE_INPUT_BUFFER = 2;
    static final int MSG_SET_PARAMETERS = 4;

    /**
     * Null until start runs. The queue and parameter methods use it without a check, so calling
     * them before start throws NullPointerException.
     */
    public CodecHandler codecHandler;
    /**
     * flush closes this latch before it posts MSG_OPEN_CV and then waits on it. No code in this
     * class opens it.
     */
    public final OpenLatch conditionVariable;
    public final MediaCodec codec;
    /**
     * Holds at most one exception for the caller. It starts empty, and maybeThrowException takes
     * it and clears it.
     */
    public final AtomicReference<RuntimeException> pendingException;
    /**
     * Static, so a recycled holder can be handed to any queue instance. Every access synchronizes
     * on the deque itself.
     */
    public static final ArrayDeque<BufferHolder> pool = new ArrayDeque<>();
    public static final Object poolLock = new Object();

    /**
     * Lets start, flush and shutdown skip work on repeated calls. The queue and parameter methods
     * never read it.
     */
    public boolean started;
    public final HandlerThread handlerThread;

    public AsyncCryptoQueue(MediaCodec med, HandlerThread handlerThread2) {
        OpenLatch latch = new OpenLatch();
        this.conditionVariable = latch;
        this.codec = med;
        this.handlerThread = handlerThread2;
        this.pendingException = new AtomicReference<RuntimeException>();
    }

    /**
     * Returns the oldest recycled holder if there is one, otherwise a new one. A reused holder
     * keeps the values from its last use, so callers must overwrite every field they rely on.
     */
    public static BufferHolder obtainHolder() {
        BufferHolder holder;
        synchronized (pool) {
            if (!pool.isEmpty()) {
                return pool.removeFirst();
            }
            holder = new BufferHolder();
        }
        return holder;
    }

    /**
     * Adds to the tail while obtainHolder takes from the head, so holders are reused in the order
     * they came back. The pool has no size limit.
     */
    public static void recycleHolder(BufferHolder holder) {
        synchronized (pool) {
            pool.add(holder);
        }
    }

    @Override
    public final void setParameters(Bundle params) {
        // Checks for a stored error before posting, so a call that throws here posts nothing.
        this.maybeThrowException();
        Handler handler = this.codecHandler;
        String platformName = PlatformUtil.platformName;
        // The message carries the caller's Bundle object, not a copy. Changes the caller makes
        // after this call can still be seen when the message is handled.
        handler.obtainMessage(MSG_SET_PARAMETERS, params).sendToTarget();
    }

    @Override
    public final void queueSecureInputBuffer(int index, CryptoInfoHolder info, long presentationTimeUs, int flags) {
        this.maybeThrowException();
        // Each field is assigned below because a pooled holder may still carry a previous buffer's
        // values. The offset is always 0 on this path.
        BufferHolder holder = obtainHolder();
        holder.index = index;
        holder.offset = 0;
        holder.presentationTimeUs = presentationTimeUs;
        holder.flags = flags;
        MediaCodec.CryptoInfo cryptoInfo = holder.cryptoInfo;
        cryptoInfo.numSubSamples = info.numSubSamples;
        int[] clearBytes = info.clearBytes;
        int[] numBytesOfClearData = cryptoInfo.numBytesOfClearData;
        // Reuses the holder's array when it is long enough, otherwise makes an exact-length copy.
        // Example: a length-8 array and 3 source counts overwrite entries 0 to 2 and leave 3 to 7
        // as they were; numSubSamples, set above, gives the count in use. A null source keeps
        // whatever array the holder already had.
        if (clearBytes != null) {
            if (numBytesOfClearData != null && numBytesOfClearData.length >= clearBytes.length) {
                System.arraycopy(clearBytes, 0, numBytesOfClearData, 0, clearBytes.length);
            } else {
                numBytesOfClearData = Arrays.copyOf(clearBytes, clearBytes.length);
            }
        }
        cryptoInfo.numBytesOfClearData = numBytesOfClearData;
        int[] encryptedBytes = info.encryptedBytes;
        int[] numBytesOfEncryptedData = cryptoInfo.numBytesOfEncryptedData;
        // The encrypted-byte counts follow the same reuse rule as the clear-byte counts.
        if (encryptedBytes != null) {
            if (numBytesOfEncryptedData != null && numBytesOfEncryptedData.length >= encryptedBytes.length) {
                System.arraycopy(encryptedBytes, 0, numBytesOfEncryptedData, 0, encryptedBytes.length);
            } else {
                numBytesOfEncryptedData = Arrays.copyOf(encryptedBytes, encryptedBytes.length);
            }
        }
        cryptoInfo.numBytesOfEncryptedData = numBytesOfEncryptedData;
        byte[] keyBytes = info.keyBytes;
        byte[] key = cryptoInfo.key;
        if (keyBytes != null) {
            if (key != null && key.length >= keyBytes.length) {
                System.arraycopy(keyBytes, 0, key, 0, keyBytes.length);
            } else {
                key = Arrays.copyOf(keyBytes, keyBytes.length);
            }
        }
        // The key must exist after the copy step. A null keyBytes with no array already in the
        // holder throws NullPointerException here.
        Objects.requireNonNull(key);
        cryptoInfo.key = key;
        byte[] ivBytes = info.ivBytes;
        byte[] iv = cryptoInfo.iv;
        if (ivBytes != null) {
            if (iv != null && iv.length >= ivBytes.length) {
                System.arraycopy(ivBytes, 0, iv, 0, ivBytes.length);
            } else {
                iv = Arrays.copyOf(ivBytes, ivBytes.length);
            }
        }
        // The IV follows the same rule: a null ivBytes with no array already in the holder throws
        // NullPointerException.
        Objects.requireNonNull(iv);
        cryptoInfo.iv = iv;
        cryptoInfo.mode = info.mode;
        // CryptoInfo.setPattern exists only from API level 24. On older releases only the mode is
        // set and no pattern is applied.
        if (Build.VERSION.SDK_INT >= 24) {
            ImageTypes.prepare();
            cryptoInfo.setPattern(ImageTypes.toPattern(info.encryptedBlocks, info.clearBlocks));
        }
        Handler handler = this.codecHandler;
        String platformName = PlatformUtil.platformName;
        handler.obtainMessage(MSG_QUEUE_SECURE_INPUT_BUFFER, holder).sendToTarget();
    }

    @Override
    public final void queueInputBuffer(int index, int offset, int flags, long presentationTimeUs) {
        this.maybeThrowException();
        BufferHolder holder = obtainHolder();
        holder.index = index;
        holder.offset = offset;
        holder.presentationTimeUs = presentationTimeUs;
        holder.flags = flags;
        Handler handler = this.codecHandler;
        String platformName = PlatformUtil.platformName;
        handler.obtainMessage(MSG_QUEUE_INPUT_BUFFER, holder).sendToTarget();
    }

    @Override
    public final void flush() {
        // Does nothing if the queue was never started or has already been shut down.
        if (started) {
            try {
                Handler handler = this.codecHandler;
                Objects.requireNonNull(handler);
                // Removes every pending message and callback, so buffers and parameters that were
                // posted but not yet handled are discarded.
                handler.removeCallbacksAndMessages(null);
                OpenLatch latch = this.conditionVariable;
                // The latch is closed before the message is posted. Otherwise block could return
                // at once on a latch left open by an earlier flush.
                synchronized (latch) {
                    latch.open = false;
                }
                handler = this.codecHandler;
                Objects.requireNonNull(handler);
                handler.obtainMessage(MSG_OPEN_CV).sendToTarget();
                // waits until the handler thread has processed the flush message
                latch.block();
            } catch (InterruptedException e) {
                // Catching InterruptedException clears the thread's interrupt flag, so it is set
                // again before ErrorUtil gets the exception.
                Thread.currentThread().interrupt();
                ErrorUtil.onInterrupted(e);
            }
        }
    }

    @Override
    public final void maybeThrowException() {
        // getAndSet empties the slot as it reads it, so a stored exception reaches only one
        // caller, exactly once.
        RuntimeException pending = this.pendingException.getAndSet(null);
        if (pending != null) {
            throw pending;
        }
    }

    @Override
    public final void shutdown() {
        if (started) {
            // The flush runs first so that its latch wait finishes before the looper quits.
            this.flush();
            this.handlerThread.quit();
        }
        // started ends up false either way. A Thread cannot be started twice, so calling start
        // after shutdown throws IllegalThreadStateException.
        this.started = false;
    }

    @Override
    public final void start() {
        if (!started) {
            HandlerThread thread = this.handlerThread;
            // HandlerThread.getLooper waits until the started thread has prepared its looper, so
            // the handler is built on a live looper.
            thread.start();
            this.codecHandler = new CodecHandler(this, thread.getLooper());
            this.started = true;
        }
    }
}
