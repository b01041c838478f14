/*
 * Packs eleven unrelated coroutine bodies into one class, with caseId choosing the body and arg
 * supplying its single input. The bodies are a server clock sync, a work-spec step, cache index
 * loading and compaction, a library rescan, app initialisation, two payment log messages, text
 * classifier setup, cache file pruning, JSON cache saving, and closing the player activity. invoke
 * asks create for a fresh copy with the same arg and id, then runs invokeSuspend with Unit. Each
 * body returns its value directly, without handing a continuation on.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;

import androidx.compose.runtime.MutableState;
import androidx.work.impl.model.WorkSpec;

import com.google.gson.Gson;
import com.bririro.app.ui.screens.player.VideoPlayerActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class SuspendTask2 extends SuspendLambda implements SuspendFunction2 {
   /**
    * Chooses the body in create, invoke and invokeSuspend. Ids 0 to 9 each have their own case,
    * and any other id runs the activity case, which create copies as 10.
    */
   public final int caseId;
   /**
    * The one captured input; its required type depends on caseId, and a mismatch fails at the cast
    * in create or in the body.
    */
   public final Object arg;

   /**
    * Arity 2 matches the two arguments invoke takes: the scope and the continuation.
    */
   public SuspendTask2(Object arg, Continuation continuation, int caseId) {
      super(2, continuation);
      this.caseId = caseId;
      this.arg = arg;
   }

   @Override
   public final Continuation create(final Object value, final Continuation continuation) {
      switch (caseId) {
         case 0:
            return new SuspendTask2((String) arg, continuation, 0);
         case 1:
            return new SuspendTask2((WorkSpec) arg, continuation, 1);
         case 2:
            return new SuspendTask2((FileCache) arg, continuation, 2);
         case 3:
            return new SuspendTask2((LibraryScanner) arg, continuation, 3);
         case 4:
            return new SuspendTask2((Context) arg, continuation, 4);
         case 5:
            return new SuspendTask2((List) arg, continuation, 5);
         case 6:
            return new SuspendTask2((MutableState) arg, continuation, 6);
         case 7:
            return new SuspendTask2((SmartTextClassifier) arg, continuation, 7);
         case 8:
            return new SuspendTask2((TelegramVideoDownloader) arg, continuation, 8);
         case 9:
            return new SuspendTask2((CacheWriter) arg, continuation, 9);
         default:
            return new SuspendTask2((VideoPlayerActivity) arg, continuation, 10);
      }
   }

   @Override
   public final Object invoke(final Object value, final Object arg) {
      switch (caseId) {
         case 0:
            return ((SuspendTask2) create((CoroutineScope2) value, (Continuation) arg)).invokeSuspend(Unit.INSTANCE);
         case 1:
            return ((SuspendTask2) create((CoroutineScope3) value, (Continuation) arg)).invokeSuspend(Unit.INSTANCE);
         case 2:
            return ((SuspendTask2) create((CoroutineScope2) value, (Continuation) arg)).invokeSuspend(Unit.INSTANCE);
         case 3:
            return ((SuspendTask2) create((CoroutineScope2) value, (Continuation) arg)).invokeSuspend(Unit.INSTANCE);
         case 4:
            return ((SuspendTask2) create((CoroutineScope2) value, (Continuation) arg)).invokeSuspend(Unit.INSTANCE);
         case 5:
            return ((SuspendTask2) create((CoroutineScope2) value, (Continuation) arg)).invokeSuspend(Unit.INSTANCE);
         case 6:
            return ((SuspendTask2) create((CoroutineScope2) value, (Continuation) arg)).invokeSuspend(Unit.INSTANCE);
         case 7:
            return ((SuspendTask2) create((CoroutineScope2) value, (Continuation) arg)).invokeSuspend(Unit.INSTANCE);
         case 8:
            return ((SuspendTask2) create((CoroutineScope2) value, (Continuation) arg)).invokeSuspend(Unit.INSTANCE);
         case 9:
            return ((SuspendTask2) create((CoroutineScope2) value, (Continuation) arg)).invokeSuspend(Unit.INSTANCE);
         default:
            return ((SuspendTask2) create((CoroutineScope2) value, (Continuation) arg)).invokeSuspend(Unit.INSTANCE);
      }
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      switch (caseId) {
         case 0: {
            // Rethrows if result carries a failure; with the Unit that invoke passes, it returns
            // and the body proceeds.
            ResultKt.throwOnFailure(result);
            HttpURLConnection httpURLConnection = null;
            boolean synced = false;
            try {
               // Trailing slashes are removed before the path is appended, so "base/" and "base"
               // both become "base/v1/time".
               final URLConnection urlConnection = new URL(StringUtils.trimTrailing((String) arg, '/') + "/v1/time").openConnection();
               urlConnection.getClass();
               final HttpURLConnection connection = (HttpURLConnection) urlConnection;
               connection.setRequestMethod("GET");
               // Connect and read each time out after 8000 ms. A timeout ends in the catch below
               // and the result is false.
               connection.setConnectTimeout(8000);
               connection.setReadTimeout(8000);
               connection.setRequestProperty("Accept", "application/json");
               // Assigned only after configuration succeeds, so the finally block disconnects only
               // a connection that reached this point.
               httpURLConnection = connection;
               final int responseCode = connection.getResponseCode();
               // Only 2xx codes read the body: 200 and 299 pass, while 304 goes to the warning
               // branch.
               if (HttpURLConnection.HTTP_OK <= responseCode && responseCode < HttpURLConnection.HTTP_MULT_CHOICE) {
                  final BufferedReader buffer = new BufferedReader(new InputStreamReader(connection.getInputStream(), Charsets.UTF_8));
                  final String text;
                  try {
                     text = SeriesDetectionComposables.readAll(buffer);
                  } catch (Throwable readError) {
                     try {
                        throw readError;
                     } catch (Throwable rethrown) {
                        // Hands the read error to closeFinally so the reader is closed before the
                        // error reaches the outer catch.
                        KotlinSupport.closeFinally(buffer, readError);
                        throw rethrown;
                     }
                  }
                  buffer.close();
                  // optLong turns a missing or non-numeric server_time into 0, which returns false
                  // like any non-positive value. The finally block still disconnects, and
                  // malformed JSON throws into the catch.
                  final long serverTime = new JSONObject(text).optLong("server_time", 0L);
                  if (serverTime <= 0L) {
                     return false;
                  }
                  // Only a positive server time is stored, and only then does the result become
                  // true.
                  Logs.setServerTime(serverTime);
                  synced = true;
               } else {
                  Log.w("SV_Clock", "syncWithServer: HTTP " + responseCode);
               }
            } catch (Exception e) {
               Log.w("SV_Clock", "syncWithServer failed: " + e.getMessage());
            } finally {
               if (httpURLConnection != null) {
                  httpURLConnection.disconnect();
               }
            }
            // Returned as a Boolean: false after a non-2xx code or any exception.
            return synced;
         }
         case 1: {
            ResultKt.throwOnFailure(result);
            final String tag = LogTags.TAG;
            final WorkSpec workSpec = (WorkSpec) arg;
            final workLogger logger = workLogger.getInstance();
            Objects.toString(workSpec);
            logger.getClass();
            return Unit.INSTANCE;
         }
         case 2: {
            ResultKt.throwOnFailure(result);
            final FileCache fileCache = (FileCache) arg;
            final Object lock = fileCache.lock;
            // Holding the cache lock across both the index read and the compaction keeps other
            // code that locks the same object from seeing either one half done.
            synchronized (lock) {
               // Does nothing unless the cache is open and not yet closed.
               if (!fileCache.isOpen || fileCache.isClosed) {
                  return Unit.INSTANCE;
               }
               try {
                  // lets the IOException handler compile although readIndex declares no checked exception
                  if (false) {
                     throw (IOException) null;
                  }
                  fileCache.readIndex();
               } catch (IOException e) {
                  // A failed index read is only flagged; the compaction check below still runs.
                  fileCache.readFailed = true;
               }
               try {
                  // lets the IOException handler compile although compact declares no checked exception
                  if (false) {
                     throw (IOException) null;
                  }
                  // Compacts only when size is 2000 or more, so 1999 skips it.
                  if (fileCache.size >= 2000) {
                     fileCache.compact();
                  }
               } catch (IOException e) {
                  fileCache.writeFailed = true;
                  final EmptyOutput output = new EmptyOutput();
                  // After a failed compaction, writeFailed is set and the wrapper is replaced by a
                  // FailureState over an EmptyOutput.
                  fileCache.wrapper = new FailureState(output);
               }
            }
            return Unit.INSTANCE;
         }
         case 3: {
            ResultKt.throwOnFailure(result);
            final LibraryScanner libraryScanner = (LibraryScanner) arg;
            final ScanJob scanJob = libraryScanner.scanJob;
            // Asks any earlier scan to cancel before starting the next, so repeated calls replace
            // the scan rather than stacking new ones.
            if (scanJob != null) {
               scanJob.cancel(null);
            }
            final ManagedScope scope = LifecycleScopes.getScope(libraryScanner);
            final DispatcherBase dispatcher = DispatcherProvider.dispatcher;
            // Launches the scan on the IO dispatcher in the scanner's own scope and stores the
            // job, so the next call can cancel it.
            libraryScanner.scanJob = KotlinSupport.launch$default(scope, IoDispatcher.INSTANCE, null, new LibraryScanJob(libraryScanner, null), 2);
            return Unit.INSTANCE;
         }
         case 4: {
            ResultKt.throwOnFailure(result);
            final InitState state = AppInitializer.STATE;
            AppInitializer.initialize((Context) arg);
            return Unit.INSTANCE;
         }
         case 5: {
            ResultKt.throwOnFailure(result);
            final List availableGateways = (List) arg;
            final List list = availableGateways;
            final String tag2 = "SV_Pay";
            // Sizes the name list to the gateway count. Every element must be a PaymentMethod, or
            // the cast throws.
            final Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(availableGateways, 10));
            for (final Object next : list) {
               collection.add(((PaymentMethod) next).name());
            }
            final List installmentOptions = (List) collection;
            final int size = list.size();
            final StringBuilder sb2 = new StringBuilder();
            sb2.append("GatewayOverlay rendered with ");
            sb2.append(size);
            sb2.append(" gateways: ");
            sb2.append(installmentOptions);
            // For example, two gateways log "GatewayOverlay rendered with 2 gateways: [A, B]" at
            // warning level, each shown by name().
            Log.w(tag2, sb2.toString());
            // An empty list also logs at error level, after the warning has already reported 0
            // gateways.
            if (list.isEmpty()) {
               Log.e("SV_Pay", "GatewayOverlay has NO gateways — buttons cannot appear!");
            }
            return Unit.INSTANCE;
         }
         case 6: {
            ResultKt.throwOnFailure(result);
            final MutableState state = (MutableState) arg;
            final StringBuilder sb3 = new StringBuilder();
            final String s = "selectedProductId changed → ";
            sb3.append(s);
            sb3.append((String) state.getValue());
            sb3.append(" (overlay ");
            String s3;
            // The state value must be a String or null. Null means the overlay is closed, so it
            // logs "selectedProductId changed → null (overlay CLOSED)".
            if ((String) state.getValue() != null) {
               s3 = "OPEN";
            }
            else {
               s3 = "CLOSED";
            }
            sb3.append(s3);
            sb3.append(")");
            Log.w("SV_Pay", sb3.toString());
            return Unit.INSTANCE;
         }
         case 7: {
            ResultKt.throwOnFailure(result);
            final SmartTextClassifier smartTextClassifier = (SmartTextClassifier) arg;
            final Context context = smartTextClassifier.context;
            final WidgetType settings = smartTextClassifier.settings;
            final TextClassificationManager textClassificationManager = context.getSystemService(TextClassificationManager.class);
            // Branches on the enum's declaration order: position 0 opens an "edittext" session and
            // position 1 a "textview" session, so reordering WidgetType changes the widget name
            // used.
            final int ordinal2 = settings.ordinal();
            if (ordinal2 == 0) {
               final String s4 = "edittext";
               TextClassifierHelper.init();
               final TextClassifier classifier = textClassificationManager.createTextClassificationSession(TextClassifierHelper.createContext(context.getPackageName(), s4).build());
               // The new session is stored on the classifier and also returned to the caller.
               smartTextClassifier.textClassifier = classifier;
               return classifier;
            }
            if (ordinal2 != 1) {
               // Any other widget type logs and returns null, leaving textClassifier unchanged.
               DataStoreLogger.log();
               return null;
            }
            final String s4 = "textview";
            TextClassifierHelper.init();
            final TextClassifier classifier = textClassificationManager.createTextClassificationSession(TextClassifierHelper.createContext(context.getPackageName(), s4).build());
            smartTextClassifier.textClassifier = classifier;
            return classifier;
         }
         case 8: {
            ResultKt.throwOnFailure(result);
            final TelegramVideoDownloader telegramVideoDownloader = (TelegramVideoDownloader) arg;
            telegramVideoDownloader.getClass();
            // Paths of the files that findLargeCacheFiles reports go into a hash set, and the walk
            // below skips every file in it.
            final Iterable cachedFiles = TelegramVideoDownloader.findLargeCacheFiles();
            final ArrayList cachedPaths = new ArrayList(CollectionsKt.collectionSizeOrDefault(cachedFiles, 10));
            for (final CachedFile cachedFile : (Iterable<CachedFile>) cachedFiles) {
               cachedPaths.add(cachedFile.path);
            }
            final Set newCachePaths = CollectionUtils.toHashSet(cachedPaths);
            // Files whose names end with one of these extensions, ignoring case, are kept too, so
            // "movie.SRT" survives.
            final Set keptExtensions = ArrayUtils.setOf(new String[] { ".srt", ".ass", ".ssa", ".vtt", ".sub", ".binlog", ".key", ".sqlite", ".tdbin", ".log" });
            // Running byte total. It is returned even when the walk stops on an exception, and
            // then holds what was counted up to that point.
            final long[] deletedBytes = { 0 };
            try {
               final File cacheDir = new File(telegramVideoDownloader.client.getCacheDir());
               final FileWalkDirection direction = FileWalkDirection.TOP_DOWN;
               // Walks the downloader client's cache directory top-down.
               final FileWalk fileWalk = new FileWalk(1, cacheDir, direction);
               final BaseIterator walkIterator = new FileWalkIterator(fileWalk);
               while (walkIterator.hasNext()) {
                  final File file = (File) walkIterator.next();
                  if (file.isFile() && !newCachePaths.contains(file.getAbsolutePath())) {
                     boolean b;
                     final Iterable extensions = (Iterable) keptExtensions;
                     // The extension set is not empty, so this branch does not fire here; b
                     // becomes true at the first matching suffix.
                     if (extensions instanceof Collection && ((Collection) extensions).isEmpty()) {
                        b = false;
                     }
                     else {
                        final Iterator extensionIterator = extensions.iterator();
                        while (true) {
                           if (!extensionIterator.hasNext()) {
                              b = false;
                              break;
                           }
                           if (StringsKt.endsWith(file.getName(), (String) extensionIterator.next(), true)) {
                              b = true;
                              break;
                           }
                        }
                     }
                     if (b) {
                        continue;
                     }
                     // Length is read before delete, because File.length returns 0 for a file that
                     // no longer exists.
                     deletedBytes[0] += file.length();
                     file.delete();
                  }
               }
               final long deletedMegabytes = deletedBytes[0] / 1048576L;
               newCachePaths.size();
            }
            catch (Exception ex) {
               LogUtils.logMessage("BririRo_Downloads: clearStreamingCacheOnly: ", ex.getMessage(), "TelegramManager");
            }
            // Returned as a Long; deleting files of 3 MiB and 1 MiB gives 4194304.
            return new Long(deletedBytes[0]);
         }
         case 9: {
            final CacheWriter cacheWriter = (CacheWriter) arg;
            final ConcurrentHashMap progress = (ConcurrentHashMap) cacheWriter.watchProgress;
            final ConcurrentHashMap watchlists = (ConcurrentHashMap) cacheWriter.watchlists;
            final ConcurrentHashMap metadata = (ConcurrentHashMap) cacheWriter.metadata;
            final ConcurrentHashMap movies = (ConcurrentHashMap) cacheWriter.movies;
            final Gson gson = (Gson) cacheWriter.gson;
            final File directory = (File) cacheWriter.cacheDir;
            ResultKt.throwOnFailure(result);
            int logResult;
            // Writes five files in a fixed order: movies, metadata, cast, watchlists and
            // watch_progress. An exception stops the remaining writes, and files already written
            // stay on disk.
            try {
               final File file2 = new File(directory, "movies.json");
               // Each map is serialized as it stands when its turn comes, so updates on other
               // threads can make the five files reflect different moments.
               final String json = gson.toJson(movies);
               json.getClass();
               FileUtils.writeString(file2, json);
               final File file3 = new File(directory, "metadata.json");
               final String json2 = gson.toJson(metadata);
               json2.getClass();
               FileUtils.writeString(file3, json2);
               final File file4 = new File(directory, "cast.json");
               final String json3 = gson.toJson((ConcurrentHashMap) cacheWriter.cast);
               json3.getClass();
               FileUtils.writeString(file4, json3);
               final File file5 = new File(directory, "watchlists.json");
               final String json4 = gson.toJson(watchlists);
               json4.getClass();
               FileUtils.writeString(file5, json4);
               final File file6 = new File(directory, "watch_progress.json");
               final String json5 = gson.toJson(progress);
               json5.getClass();
               FileUtils.writeString(file6, json5);
               final Collection values = watchlists.values();
               values.getClass();
               final Iterator iterator = values.iterator();
               int watchlistItems = 0;
               // Each watchlist value is itself a map, so the count sums their sizes; watchlists
               // of 3 and 4 items give 7.
               while (iterator.hasNext()) {
                  watchlistItems += ((ConcurrentHashMap) iterator.next()).size();
               }
               logResult = Log.d("SVCache", "Saved caches: " + movies.size() + " movies, " + metadata.size() + " metadata, " + watchlistItems + " watchlist items, " + progress.size() + " watch progress");
            }
            catch (final Exception e) {
               logResult = Log.e("SVCache", "Error saving caches", e);
            }
            // Returns, boxed, the int that Log.d or Log.e gave back.
            return new Integer(logResult);
         }
         default:
            // Any caseId outside 0 to 9 ends here and finishes the VideoPlayerActivity held in
            // arg.
            ResultKt.throwOnFailure(result);
            ((VideoPlayerActivity) arg).finish();
            return Unit.INSTANCE;
      }
   }
}
