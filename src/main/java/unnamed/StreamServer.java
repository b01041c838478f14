/*
 * Serves one file that is still being downloaded through a loopback HTTP server, so a player can
 * read it by URL while the download continues. startServer stores the file, opens a listening
 * socket on a free port and starts a server thread. handleClient answers one request: it parses
 * the Range header, waits until bytes at the start offset exist, then copies from disk only up to
 * the downloaded prefix that getDownloadedPrefixSize reports, launching FetchCoroutine jobs at the
 * offsets it needs. A shared generation counter lets a newer seek, startPrefetch or stopServer end
 * every older stream, because each copy loop and wait compares its own generation with the current
 * one. Two state flows report a client reading near the end of an incomplete large file and free
 * disk space below 50 MiB.
 */
package unnamed;

import android.os.StatFs;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.text.StringsKt;

public final class StreamServer {
    /**
     * Holds the object getInstance returns. startServer calls stopServer first, so the same fields
     * are reset and reused for each new file.
     */
    public static StreamServer instance;
    public ServerSocket serverSocket;
    public Thread serverThread;
    /**
     * Total byte count of the file. startServer requires it above zero, stopServer sets it back to
     * 0, and every served range is clamped to 0..fileSize-1.
     */
    public long fileSize;
    /**
     * Volatile because client threads set it in bytesAvailableAt and other threads read it. Once
     * true, availability comes from fileSize alone, and no prefetch or disk check runs.
     */
    public volatile boolean _finished;
    public int serverPort;
    /**
     * Cleared by stopServer. The path wait, the copy loop and waitForData all stop polling when it
     * is false.
     */
    public final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * A Job plus the IO dispatcher, so fetch coroutines from startFetch and startPrefetch run off
     * the calling thread.
     */
    public final CoroutineScope scope;
    /**
     * Number of requests inside handleClient. Every exit path decrements it once, and stopServer
     * reads it to decide whether to pause.
     */
    public final AtomicInteger activeClients;
    /**
     * Six daemon threads named SV-StreamClient, so they do not keep the JVM alive.
     */
    public final ExecutorService executor;
    /**
     * Raised by every ranged request, by startPrefetch and by stopServer. A stream keeps the value
     * it started with and stops once the counter has moved past it.
     */
    public final AtomicInteger generation;
    /**
     * Path of the file being read. It may change while a stream runs, and it is empty when no file
     * is set, which makes handleClient wait.
     */
    public String filePath;
    /**
     * -1 means no file is set; startPrefetch does nothing then.
     */
    public int fileId;
    public String mimeType;
    // True while a client reads near the end of a large file that is not fully downloaded yet.
    public final MutableStateFlow<Boolean> _seekingAhead;
    /**
     * Read-only view of _seekingAhead for observers.
     */
    public final StateFlow<Boolean> seekingAhead;
    public final MutableStateFlow<Boolean> _diskSpaceLow;
    /**
     * Read-only view; true after a disk check found less than 50 MiB (52,428,800 bytes) free.
     */
    public final StateFlow<Boolean> diskSpaceLowState;

    public StreamServer() {
        scope = CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(Dispatchers.getIO()));
        activeClients = new AtomicInteger(0);
        executor = Executors.newFixedThreadPool(6, runnable -> {
            Thread thread = new Thread(runnable, "SV-StreamClient");
            thread.setDaemon(true);
            return thread;
        });
        generation = new AtomicInteger(0);
        filePath = "";
        fileId = -1;
        mimeType = "video/mp4";
        Boolean initial = Boolean.FALSE;
        _seekingAhead = StateFlowKt.MutableStateFlow(initial);
        seekingAhead = FlowKt.asStateFlow(_seekingAhead);
        _diskSpaceLow = StateFlowKt.MutableStateFlow(initial);
        diskSpaceLowState = FlowKt.asStateFlow(_diskSpaceLow);
    }

    /** The one server, made on first use. */
    public static synchronized StreamServer getInstance() {
        if (instance == null) {
            instance = new StreamServer();
        }
        return instance;
    }

    /**
     * Sends a response with no body, Content-Length 0 and Connection: close, e.g. "HTTP/1.1 503
     * File not ready". Write errors are swallowed so callers can go on to close the socket.
     */
    public static void writeStatusResponse(OutputStream out, int code, String text) {
        String response = "HTTP/1.1 " + code + " " + text + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n";
        try {
            byte[] bytes = response.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            out.write(bytes);
            out.flush();
        } catch (Exception e) {
        }
    }

    /**
     * Waits up to 60 s for the first bytes at offset. It returns false on timeout, on a newer
     * generation or on a closed socket.
     */
    public static boolean waitForOffset(StreamServer server, long offset, Socket socket, int clientNum, int thisGenId) throws InterruptedException {
        return server.waitForData(offset, socket, 60000L, thisGenId);
    }

    /**
     * Returns how many contiguous bytes from filePos can be read now. Once finished, the result is
     * fileSize minus filePos, floored at 0: with fileSize 1000, position 400 gives 600 and
     * position 1200 gives 0.
     */
    public final long bytesAvailableAt(long filePos) {
        if (_finished) {
            long bytes = fileSize - filePos;
            if (bytes < 0L) {
                return 0L;
            }
            return bytes;
        }
        long size = TelegramFacade.INSTANCE.getDownloadedPrefixSize(fileId, filePos);
        // Only a query from offset 0 can prove the whole file is present. With fileSize 1000, a
        // prefix of 1000 sets _finished, and later calls skip the facade.
        if (filePos == 0L) {
            long total = fileSize;
            if (total > 0L && size >= total) {
                _finished = true;
            }
        }
        return size;
    }

    /**
     * Serves one HTTP request on its socket, then closes the socket. Each early return decrements
     * activeClients and closes the socket itself, since those paths skip the shared cleanup at the
     * end.
     */
    public final void handleClient(Socket socket) {
        int clientNum = activeClients.incrementAndGet();
        boolean emitReady = false;
        try {
            // 120 s read timeout; a timeout surfaces as the SocketTimeoutException caught below.
            socket.setSoTimeout(120000);
            socket.setTcpNoDelay(true);
            socket.setSendBufferSize(524288);
            // No file is set yet: poll every 100 ms for up to 30 s. If the path is still blank or
            // the server has stopped, answer 503.
            if (StringsKt.isBlank(filePath)) {
                long waitDeadline = System.currentTimeMillis() + 30000;
                while (StringsKt.isBlank(filePath) && running.get() && System.currentTimeMillis() < waitDeadline) {
                    Thread.sleep(100L);
                }
                if (StringsKt.isBlank(filePath) || !running.get()) {
                    Log.w("SV_Stream", "[" + clientNum + "] File path still empty after 30s, aborting");
                    try {
                        OutputStream out = socket.getOutputStream();
                        writeStatusResponse(out, 503, "File not ready");
                    } catch (Exception e5) {
                    }
                    activeClients.decrementAndGet();
                    try {
                        socket.close();
                        return;
                    } catch (Exception e6) {
                        return;
                    }
                }
                new File(filePath).getName();
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            BufferedOutputStream bufferedOutput = new BufferedOutputStream(socket.getOutputStream(), 524288);
            // Only the presence of a request line is checked, not its method or path. A connection
            // closed before any line gives null and ends quietly.
            String requestLine = reader.readLine();
            if (requestLine == null) {
                activeClients.decrementAndGet();
                try {
                    socket.close();
                } catch (Exception e7) {
                }
                return;
            }
            // Header names are trimmed and lower-cased, so the lookup of "range" matches any case.
            // Lines with no colon or a leading colon are skipped, a repeated name keeps its last
            // value, and parsing stops at the blank line.
            LinkedHashMap<String, String> headers = new LinkedHashMap<>();
            String nextLine = reader.readLine();
            while (true) {
                String line = nextLine;
                if (line == null || line.length() <= 0) {
                    break;
                }
                int colonIdx = line.indexOf(':');
                if (colonIdx > 0) {
                    String key = line.substring(0, colonIdx).trim().toLowerCase(Locale.ROOT);
                    headers.put(key, line.substring(colonIdx + 1).trim());
                }
                nextLine = reader.readLine();
            }
            // These defaults cover the whole file when no usable Range header is sent.
            long start = 0;
            long end = fileSize - 1;
            String range = headers.get("range");
            // With fileSize 1000, "bytes=100-" splits to ["100", ""] and gives 100..999, while
            // "bytes=100-199" gives 100..199. A start that does not parse becomes 0; an end that
            // does not parse becomes the last byte.
            if (range != null && range.startsWith("bytes=")) {
                List<String> parts = StringsKt.split(StringsKt.removePrefix(range, "bytes="), new String[]{"-"}, false, 0);
                if (parts.size() >= 2 && parts.get(0).length() == 0 && parts.get(1).length() > 0) {
                    // Suffix range: the last N bytes of the file.
                    Long suffixValue = StringsKt.toLongOrNull(parts.get(1));
                    long suffix = suffixValue != null ? suffixValue : 0L;
                    // With fileSize 1000, "bytes=-300" yields 700..999 and "bytes=-5000" is
                    // floored to 0..999. A zero or unparsable suffix leaves the defaults.
                    if (suffix > 0) {
                        start = fileSize - suffix;
                        if (start < 0) {
                            start = 0;
                        }
                        end = fileSize - 1;
                    }
                } else {
                    if (!parts.isEmpty() && parts.get(0).length() > 0) {
                        Long startValue = StringsKt.toLongOrNull(parts.get(0));
                        start = startValue != null ? startValue : 0L;
                    }
                    if (parts.size() > 1 && parts.get(1).length() > 0) {
                        Long endValue = StringsKt.toLongOrNull(parts.get(1));
                        end = endValue != null ? endValue : fileSize - 1;
                    }
                }
            }
            int thisGenId;
            // A Range header is treated as a seek: a new generation ends older streams, the last
            // requested offset is set to 0, and then fetching starts at the requested start. A
            // plain request joins the current generation without interrupting anything.
            if (range != null) {
                thisGenId = generation.incrementAndGet();
                TelegramFacade.INSTANCE.getDownloadManager().setLastRequestedOffset(0L);
                startFetch(start);
            } else {
                thisGenId = generation.get();
            }
            // Clamps into the file. With fileSize 1000, a start of 5000 becomes 999, and the end
            // cannot fall below it, so length is at least 1.
            long from = kotlin.ranges.RangesKt.coerceIn(start, 0L, fileSize - 1);
            long to = kotlin.ranges.RangesKt.coerceIn(end, from, fileSize - 1);
            long length = (to - from) + 1;
            new File(filePath);
            long total;
            // Applies only to incomplete files over 10,000,000 bytes whose start lies past 85% of
            // the size. With 20,000,000 bytes, from must exceed 17,000,000. Every exit below
            // clears the flag again when it was set.
            emitReady = !_finished && (total = fileSize) > 10000000L && from > (long) (total * 0.85);
            if (emitReady) {
                _seekingAhead.setValue(Boolean.TRUE);
                long progressPercent = from * 100 / fileSize;
            }
            // Headers are sent only after bytes at from exist, so a timeout can still answer with
            // a plain 504.
            if (!waitForOffset(this, from, socket, clientNum, thisGenId)) {
                Log.w("SV_Stream", "[" + clientNum + "] Timeout/stale waiting for data at offset " + from + " (gen=" + thisGenId + ")");
                if (!socket.isClosed()) {
                    writeStatusResponse(bufferedOutput, 504, "Data not available");
                }
                if (emitReady) {
                    _seekingAhead.setValue(Boolean.FALSE);
                }
                activeClients.decrementAndGet();
                try {
                    socket.close();
                } catch (Exception e8) {
                }
                return;
            }
            // Any Range header, even one not starting with bytes=, yields 206, with a
            // Content-Range built from the clamped bounds.
            int status = range != null ? 206 : 200;
            String statusText = range != null ? "Partial Content" : "OK";
            StringBuilder header = new StringBuilder();
            String statusLine = new StringBuilder().append("HTTP/1.1 ").append(status).append(" ").append(statusText).append("\r\n").toString();
            header.append(statusLine);
            header.append("Content-Type: " + mimeType + "\r\n");
            header.append("Accept-Ranges: bytes\r\n");
            header.append("Content-Length: " + length + "\r\n");
            if (range != null) {
                header.append("Content-Range: bytes " + from + "-" + to + "/" + fileSize + "\r\n");
            }
            byte[] bytes = header.append("Connection: keep-alive\r\n").append("\r\n").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
            bufferedOutput.write(bytes);
            bufferedOutput.flush();
            File currentFile = new File(filePath);
            RandomAccessFile raf = new RandomAccessFile(currentFile, "r");
            try {
                raf.seek(from);
                // One 1 MiB buffer, reused for every read.
                byte[] chunk = new byte[1048576];
                long lastFlushTime = System.currentTimeMillis();
                long initiallyAvailable = bytesAvailableAt(from);
                // materializedUntil is the exclusive end of the bytes known to be downloaded, and
                // reads never pass it. Starting at 500 with 200 bytes available gives 700.
                long materializedUntil = from + (initiallyAvailable < 0 ? 0L : initiallyAvailable);
                long lastPrefetchOffset = -1;
                long lastDiskCheckTime = 0;
                long sent = 0;
                while (sent < length && running.get() && !socket.isClosed()) {
                    long currentPos = from + sent;
                    // A newer seek or a stop has raised the generation, so this response is
                    // abandoned.
                    if (generation.get() > thisGenId) {
                        break;
                    }
                    // The downloaded file may be moved; reopen it at its new path.
                    String path = filePath;
                    if (!java.util.Objects.equals(path, currentFile.getPath()) && !StringsKt.isBlank(path)) {
                        raf.close();
                        currentFile = new File(path);
                        raf = new RandomAccessFile(currentFile, "r");
                        raf.seek(currentPos);
                    }
                    // The known prefix is used up, so ask again. Only when nothing is there, start
                    // a fetch and wait up to 45 s, ending the response if that fails.
                    if (currentPos >= materializedUntil) {
                        long available = bytesAvailableAt(currentPos);
                        if (available > 0) {
                            materializedUntil = currentPos + available;
                        } else {
                            startFetch(currentPos);
                            if (!waitForData(currentPos, socket, 45000L, thisGenId) || socket.isClosed()) {
                                Log.w("SV_Stream", "[" + clientNum + "] Stream stalled/closed/stale at " + currentPos + "/" + fileSize);
                                break;
                            }
                            long availableAfterWait = bytesAvailableAt(currentPos);
                            // After a successful wait only the downloaded prefix from currentPos
                            // is treated as readable, so the prefix is queried again once it is
                            // used up; a read that returns no bytes falls back to the 5 s wait below.
                            if (availableAfterWait < 0L) {
                                availableAfterWait = 0L;
                            }
                            materializedUntil = availableAfterWait + currentPos;
                            // The path may have changed during the wait, so the file is reopened
                            // before seeking.
                            String newPath = filePath;
                            if (!java.util.Objects.equals(newPath, currentFile.getPath()) && !StringsKt.isBlank(newPath)) {
                                raf.close();
                                currentFile = new File(newPath);
                                raf = new RandomAccessFile(currentFile, "r");
                            }
                            raf.seek(currentPos);
                        }
                    }
                    // Keeps fetching ahead while less than 50 MiB of downloaded data lies past the
                    // current position. lastPrefetchOffset stops repeated fetches for the same end
                    // offset.
                    if (!_finished && materializedUntil - currentPos < 52428800L && materializedUntil != lastPrefetchOffset) {
                        startFetch(materializedUntil);
                        lastPrefetchOffset = materializedUntil;
                    }
                    long maxRead = length - sent;
                    // The read size is the smallest of 1 MiB, the bytes still owed and the
                    // downloaded bytes ahead. With 300,000 bytes downloaded and 2,000,000 owed, it
                    // reads 300,000.
                    int bytesRead = raf.read(chunk, 0, (int) Math.min(Math.min(1048576L, maxRead), Math.max(0L, materializedUntil - currentPos)));
                    if (bytesRead <= 0) {
                        // Nothing could be read: wait up to 5 s for data and retry from the same
                        // position, or end the response.
                        if (waitForData(currentPos, socket, 5000L, thisGenId)) {
                            raf.seek(currentPos);
                            continue;
                        }
                        break;
                    }
                    try {
                        bufferedOutput.write(chunk, 0, bytesRead);
                        sent += (long) bytesRead;
                    } catch (SocketException e) {
                        break;
                    }
                    long now = System.currentTimeMillis();
                    // Flushes at most every 200 ms, so a slow download still delivers buffered
                    // bytes without a flush per chunk.
                    if (now - lastFlushTime > 200L) {
                        try {
                            bufferedOutput.flush();
                            lastFlushTime = now;
                        } catch (Exception e) {
                            break;
                        }
                    }
                    // While the file is incomplete, free space on its volume is checked at most
                    // every 10 s. Under 50 MiB sets the low-space flag; otherwise the flag is
                    // cleared. StatFs errors are ignored.
                    if (!_finished && now - lastDiskCheckTime > 10000L) {
                        try {
                            String parent = currentFile.getParent();
                            long availableBytes = new StatFs(parent == null ? filePath : parent).getAvailableBytes();
                            if (availableBytes < 52428800L) {
                                Log.w("SV_Stream", "[" + clientNum + "] Disk space low: " + (availableBytes / 1048576L) + "MB remaining");
                                _diskSpaceLow.setValue(Boolean.TRUE);
                            } else {
                                _diskSpaceLow.setValue(Boolean.FALSE);
                            }
                        } catch (Exception e) {
                        }
                        lastDiskCheckTime = now;
                    }
                }
                // Pushes whatever is still buffered; errors are ignored because the socket is
                // closed next.
                try {
                    bufferedOutput.flush();
                } catch (Exception e) {
                }
            } finally {
                // raf may have been replaced by a reopen; whichever file is current is closed.
                raf.close();
            }
            if (emitReady) {
                _seekingAhead.setValue(Boolean.FALSE);
            }
        } catch (SocketTimeoutException e) {
            // Timeouts and socket errors only clear the flag, then fall through to the shared
            // cleanup below.
            e.getMessage();
            if (emitReady) {
                _seekingAhead.setValue(Boolean.FALSE);
            }
        } catch (SocketException e) {
            e.getMessage();
            if (emitReady) {
                _seekingAhead.setValue(Boolean.FALSE);
            }
        } catch (Exception e) {
            // Other exceptions are logged, then fall through to the same cleanup.
            Log.e("SV_Stream", "[" + clientNum + "] Error handling client: " + e.getMessage(), e);
            if (emitReady) {
                _seekingAhead.setValue(Boolean.FALSE);
            }
        } catch (Throwable th) {
            // Errors and other throwables clean up here, because they are rethrown and skip the
            // code after the try.
            if (emitReady) {
                _seekingAhead.setValue(Boolean.FALSE);
            }
            activeClients.decrementAndGet();
            try {
                socket.close();
            } catch (Exception e) {
            }
            throw th;
        }
        // Shared cleanup for normal completion and for every exception caught above.
        activeClients.decrementAndGet();
        try {
            socket.close();
        } catch (Exception e) {
        }
    }

    /**
     * Starts downloading at startOffset before any client asks, but only when a file is set and
     * not yet finished. Raising the generation ends any stream in progress.
     */
    public final void startPrefetch(long startOffset) {
        if (fileId >= 0 && !_finished) {
            generation.incrementAndGet();
            TelegramFacade.INSTANCE.getDownloadManager().setLastRequestedOffset(0L);
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchCoroutine(this, startOffset, 0));
        }
    }

    /**
     * Launches one fetch coroutine at offset on the IO scope and returns at once. Repeated calls
     * for the same offset each launch a new coroutine.
     */
    public final void startFetch(long offset) {
        FetchCoroutine fetch = new FetchCoroutine(this, offset, 1);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, fetch);
    }

    /**
     * Returns the loopback URL to hand to a player. It returns null when the size or id is invalid
     * or the socket cannot be opened.
     */
    public final String startServer(String path, String mimeType, int docId, long fileSize) {
        if (fileSize <= 0L) {
            Log.e("SV_Stream", "Refusing to start: invalid fileSize=" + fileSize);
            return null;
        }
        if (docId < 0) {
            Log.e("SV_Stream", "Refusing to start: invalid fileId=" + docId);
            return null;
        }
        // Stopping first ends streams of the previous file and resets every field before the new
        // values are stored.
        stopServer();
        this.filePath = path;
        this.fileSize = fileSize;
        this.fileId = docId;
        this.mimeType = mimeType == null ? "video/mp4" : mimeType;
        _finished = false;
        try {
            ServerSocket ss = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            serverSocket = ss;
            serverPort = ss.getLocalPort();
            // running is set before the thread starts, so code that checks it from that thread
            // sees true.
            running.set(true);
            Thread thread = new Thread(new ServerRunnable(this, ss));
            serverThread = thread;
            thread.setDaemon(true);
            Thread thread2 = serverThread;
            if (thread2 != null) {
                thread2.setName("SV-StreamServer");
            }
            Thread thread3 = serverThread;
            if (thread3 != null) {
                thread3.start();
            }
            // /video is only part of the URL; handleClient does not check the request path.
            String url = "http://127.0.0.1:" + serverPort + "/video";
            new File(path).getName();
            return url;
        } catch (Exception ex) {
            Log.e("SV_Stream", "Failed to start streaming server: " + ex.getMessage(), ex);
            return null;
        }
    }

    /**
     * Ends all serving. Clearing running and raising generation make client loops and waits exit
     * at their next check, closing the listening socket frees the port, and the file fields return
     * to their empty values.
     */
    public final void stopServer() {
        try {
            // The client count is read before anything is reset. If clients were active, the 300
            // ms sleep at the end gives their threads time to see the flags.
            int n = activeClients.get();
            new File(filePath).getName();
            running.set(false);
            generation.incrementAndGet();
            try {
                ServerSocket socket = serverSocket;
                if (socket != null) {
                    socket.close();
                }
            } catch (Exception unused) {
            }
            serverSocket = null;
            serverThread = null;
            serverPort = 0;
            filePath = "";
            fileSize = 0L;
            fileId = -1;
            _finished = false;
            Boolean bool = Boolean.FALSE;
            _seekingAhead.setValue(bool);
            _diskSpaceLow.setValue(bool);
            if (n > 0) {
                Thread.sleep(300L);
            }
        } catch (Throwable th) {
            // Thread.sleep can throw InterruptedException, which rethrow passes on unchecked.
            throw rethrow(th);
        }
    }

    /**
     * Returns true as soon as any byte at _offset is downloaded or the file is finished. It starts
     * a fetch, polls every 150 ms and repeats the fetch after more than 3 s without data. A newer
     * generation or a closed socket returns false at once; after timeoutMs, or once the server
     * stops, a last check decides.
     */
    public final boolean waitForData(long _offset, Socket socket, long timeoutMs, int thisGenId) throws InterruptedException {
        if (bytesAvailableAt(_offset) > 0) {
            return true;
        }
        startFetch(_offset);
        long deadline = System.currentTimeMillis() + timeoutMs;
        long lastRetryMs = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline && running.get()) {
            if (generation.get() > thisGenId || socket.isClosed()) {
                return false;
            }
            long downloaded = TelegramFacade.INSTANCE.getDownloadedPrefixSize(fileId, _offset);
            if (downloaded > 0 || _finished) {
                return true;
            }
            long now = System.currentTimeMillis();
            if (now - lastRetryMs > 3000) {
                startFetch(_offset);
                lastRetryMs = now;
            }
            Thread.sleep(150L);
        }
        return bytesAvailableAt(_offset) > 0;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is not checked at run time, so checked exceptions pass
        // through. The return type only lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
