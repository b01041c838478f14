/*
 * Packs nineteen small coroutine bodies into one suspend-lambda class, and the integer tag fixed
 * at construction picks which body runs. create makes a fresh instance with the same tag and the
 * same captured source. For tags 2, 3, 7, 8, 9, 13 and 15 it stores create's value argument as
 * data; the other tags copy both captured fields. invoke builds that instance and runs
 * invokeSuspend with Unit, and invokeSuspend switches on the tag to run one body. The bodies read
 * and write shared global state, such as the download registry, the API client configuration and
 * the update installer's progress, status and ready flows.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.bririro.app.ui.screens.player.VideoPlayerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReference;

// Suspend lambda shared by several call sites; the tag selects which body runs.
public final class CoroutineTask extends SuspendLambda implements SuspendFunction2 {
   /**
    * Picks the branch in create, invoke and invokeSuspend. Any tag not listed falls to the default
    * branches, and create's default always builds tag 18.
    */
   public final int tag;
   /**
    * Captured at construction and passed unchanged into every copy create makes. Its type depends
    * on the tag: for example the download URL for tag 14, the required flag names for 15, and the
    * wrapped lambda for 13.
    */
   public final Object source;
   /**
    * For tags 2, 3, 7, 8, 9, 13 and 15 this stays null until create fills it with its value
    * argument, usually the coroutine scope. For the other tags it is set at construction and
    * copied by create.
    */
   public Object data;

   /**
    * Builds the tag-13 task around another suspend lambda. data is left unset here and is filled
    * with the scope by create.
    */
   public CoroutineTask(SuspendFunction2 function, Continuation2 continuation) {
      super(2, continuation);
      this.tag = 13;
      this.source = (SuspendLambda) function;
   }

   @Override
   public final Continuation2 create(Object value, Continuation2 continuation) {
      switch (this.tag) {
         case 0:
            return new CoroutineTask((TelegramAuthManager) this.data, (AuthUpdate) this.source, continuation, 0);
         case 1:
            return new CoroutineTask((ComposableContent2) this.data, (State) this.source, continuation, 1);
         case 2: {
            CoroutineTask task = new CoroutineTask((JobHolder) this.source, continuation, 2);
            task.data = value;
            return task;
         }
         case 3: {
            CoroutineTask task = new CoroutineTask((DataStoreResult) this.source, continuation, 3);
            task.data = value;
            return task;
         }
         case 4:
            return new CoroutineTask((State) this.data, (MutableState) this.source, continuation, 4);
         case 5:
            return new CoroutineTask((SearchRequest) this.data, (String) this.source, continuation, 5);
         case 6:
            return new CoroutineTask((Context) this.data, (String) this.source, continuation, 6);
         case 7: {
            CoroutineTask task = new CoroutineTask((Block) this.source, continuation, 7);
            task.data = value;
            return task;
         }
         case 8: {
            CoroutineTask task = new CoroutineTask((LifecycleBinding) this.source, continuation, 8);
            task.data = value;
            return task;
         }
         case 9: {
            CoroutineTask task = new CoroutineTask((FailingTask) this.source, continuation, 9);
            task.data = value;
            return task;
         }
         case 10:
            return new CoroutineTask((Context) this.data, (State) this.source, continuation, 10);
         case 11:
            return new CoroutineTask((NavSaveState) this.data, (State) this.source, continuation, 11);
         case 12:
            return new CoroutineTask((Empty) this.data, (PaymentMethod) this.source, continuation, 12);
         case 13: {
            CoroutineTask task = new CoroutineTask((SuspendFunction2) (SuspendLambda) this.source, continuation);
            task.data = value;
            return task;
         }
         case 14:
            return new CoroutineTask((Activity) this.data, (String) this.source, continuation, 14);
         case 15: {
            CoroutineTask task = new CoroutineTask((Set) this.source, continuation, 15);
            task.data = value;
            return task;
         }
         case 16:
            return new CoroutineTask((Empty) this.data, (MutableState) this.source, continuation, 16);
         case 17:
            return new CoroutineTask((MovieRepository) this.data, (WatchProgress) this.source, continuation, 17);
         default:
            return new CoroutineTask((List) this.data, (MutableState) this.source, continuation, 18);
      }
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // The tags listed here return what their body produces: a Boolean for 2, 3 and 15, the
      // registration flag for 6, and the block's result for 7 and 13.
      switch (this.tag) {
         case 2:
            return ((CoroutineTask) this.create((CoroutineScope2) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
         case 3:
            return ((CoroutineTask) this.create((DataStoreResult) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
         case 6:
            return ((CoroutineTask) this.create((CoroutineScope2) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
         case 7:
            return ((CoroutineTask) this.create((CoroutineScope2) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
         case 9:
            ((CoroutineTask) this.create((CoroutineScope2) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
            throw null;
         case 13:
            return ((CoroutineTask) this.create((CoroutineScope2) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
         case 15:
            return ((CoroutineTask) this.create((FeatureFlags) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
         default: {
            // The remaining bodies are run for their effect only; the caller always gets Unit.
            CoroutineTask task = (CoroutineTask) this.create((CoroutineScope2) scope, (Continuation2) continuation);
            Unit unit = Unit.INSTANCE;
            task.invokeSuspend(unit);
            return unit;
         }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // All bodies run inside this try, so checked exceptions from I/O, hashing or interruption
      // can leave invokeSuspend without a throws clause.
      try {
         int tag = this.tag;
         // Shared result for the Boolean bodies (tags 2, 3 and 15). It starts true and is set to
         // false where a check fails.
         boolean flag = true;
         switch (tag) {
            case 0: {
               // Each body first rethrows if the resume value carries a failure, before it touches
               // any captured state.
               RuntimeChecks.throwOnFailure(result);
               MutableStateFlow authStateFlow = ((TelegramAuthManager) this.data).authStateFlow;
               AuthUpdate update = (AuthUpdate) this.source;
               // Pushes the captured auth update into the manager's state flow, so collectors of
               // that flow see the new value.
               authStateFlow.updateState(null, update);
               Objects.toString(update);
               return Unit.INSTANCE;
            }
            case 1:
               RuntimeChecks.throwOnFailure(result);
               // The captured content callback runs only when the current auth value is a
               // LinkSuccess; any other value leaves it alone.
               if ((AuthUpdate) ((State) this.source).getValue() instanceof LinkSuccess) {
                  ((ComposableContent2) this.data).invoke();
               }

               return Unit.INSTANCE;
            case 2: {
               RuntimeChecks.throwOnFailure(result);
               CoroutineScope2 scope = (CoroutineScope2) this.data;
               JobHolder holder = (JobHolder) this.source;
               // Takes whatever job was pending and empties the slot, so the slot is null for the
               // compare-and-set below. The old job is handed to the new coroutine block.
               PendingJob previous = (PendingJob) holder.jobRef.getAndSet(null);
               AtomicReference jobRef = holder.jobRef;
               LaunchedJob job = CoroutineBuilders.launch(scope, null, null, new CoroutineBlock(previous, holder, null, 19), 3);
               // Only one job may be installed; give up if another one got there first.
               while (!jobRef.compareAndSet(null, job)) {
                  // A failed compare-and-set while the slot is still null is retried. Only a
                  // non-null occupant ends the loop with false; for example, an empty slot gives
                  // true.
                  if (jobRef.get() != null) {
                     flag = false;
                     break;
                  }
               }

               return flag;
            }
            case 3: {
               RuntimeChecks.throwOnFailure(result);
               DataStoreResult current = (DataStoreResult) this.data;
               // True only when the current value is an entry whose nextTag is not above the
               // captured result's nextTag. For example, 4 against 5 gives true and 6 against 5
               // gives false; a value that is not an entry always gives false.
               return !(current instanceof DataStoreEntry) || current.nextTag > ((DataStoreResult) this.source).nextTag ? false : flag;
            }
            case 4: {
               RuntimeChecks.throwOnFailure(result);
               State downloads = (State) this.data;
               Iterable states = (Iterable) ((Map) downloads.getValue()).values();
               // An empty collection skips all the work, while an iterable that is not a
               // Collection is still scanned.
               if (!(states instanceof Collection) || !((Collection) states).isEmpty()) {
                  Iterator iterator = states.iterator();

                  // Returns with nothing changed unless at least one download is complete.
                  do {
                     if (!iterator.hasNext()) {
                        return Unit.INSTANCE;
                     }
                  } while (!((DownloadState) iterator.next()).isComplete);

                  MutableState entriesState = (MutableState) this.source;
                  TelegramFacade facade = TelegramFacade.INSTANCE;
                  // Refreshes the visible entry list first, then drops the completed ids from the
                  // registry.
                  entriesState.setValue(TelegramFacade.getDownloadEntries());
                  Map current = (Map) downloads.getValue();
                  // The completed set comes from a second read of the state, so ids that finished
                  // after the check above are removed too.
                  LinkedHashMap completed = new LinkedHashMap<>();

                  for (Map.Entry entry : (Set<Map.Entry>) current.entrySet()) {
                     if (((DownloadState) entry.getValue()).isComplete) {
                        completed.put(entry.getKey(), entry.getValue());
                     }
                  }

                  for (Number number : (Set<Number>) completed.keySet()) {
                     int id = number.intValue();
                     MutableStateFlow registry = DownloadRegistry.entries;
                     Map registered = (Map) registry.getValue();
                     Integer key = id;
                     // Each removal edits a copy and publishes a new map, so collectors never see
                     // the registry change in place.
                     LinkedHashMap copy = new LinkedHashMap<>(registered);
                     Map remaining = copy;
                     remaining.remove(key);
                     int size = remaining.size();
                     // Picks the smallest map form. No entries left gives the shared empty map,
                     // one gives a singleton map, and more keep the copy; for example, removing 3
                     // from {3, 5} publishes a singleton {5}.
                     if (size != 0) {
                        if (size == 1) {
                           Map.Entry entry = (Map.Entry) copy.entrySet().iterator().next();
                           remaining = Collections.singletonMap(entry.getKey(), entry.getValue());
                        }
                     } else {
                        remaining = EmptyMaps.INSTANCE;
                     }

                     registry.updateState(null, remaining);
                  }
               }

               return Unit.INSTANCE;
            }
            case 5: {
               RuntimeChecks.throwOnFailure(result);
               SearchRequest request = (SearchRequest) this.data;
               MutableStateFlow results = request.results;
               MovieRepository repository = request.repository;
               String query = (String) this.source;
               MovieStore store = repository.store;
               // The query and each title are both lowered with Locale.ROOT, so the match ignores
               // case without rules that depend on the device locale.
               String lowerQuery = query.toLowerCase(Locale.ROOT);
               Collection movies = ((ConcurrentHashMap) store.movies).values();
               Iterable iterable = (Iterable) movies;
               // Sizes the list to the collection's size, or to 10 when the source is not a
               // Collection.
               int capacity = IterableHelpers.collectionSizeOrDefault(iterable, 10);
               ArrayList titles = new ArrayList<>(capacity);

               for (Movie movie : (Iterable<Movie>) iterable) {
                  titles.add(movie.getTitle());
               }

               ArrayList matches = new ArrayList<>();
               int size = titles.size();
               int index = 0;

               while (index < size) {
                  Object title = titles.get(index);
                  index++;
                  String lowerTitle = ((String) title).toLowerCase(Locale.ROOT);
                  if (StringUtils.contains(lowerTitle, lowerQuery, false)) {
                     matches.add(title);
                  }
               }

               // Removes duplicate titles, then publishes at most 8. For example, 12 matches that
               // include 2 repeats publish the first 8 distinct titles in iteration order.
               List suggestions = ListHelpers.take(ListHelpers.distinct(matches), 8);
               results.updateState(null, suggestions);
               return Unit.INSTANCE;
            }
            case 6: {
               String baseUrl = (String) this.source;
               RuntimeChecks.throwOnFailure(result);
               Context applicationContext = ((Context) this.data).getApplicationContext();
               EncryptedPreferences prefs;

               // If the encrypted store cannot be opened, prefs becomes null and the result is
               // FALSE, and no device id is created or configured.
               try {
                  MasterKeyBuilder keyBuilder = new MasterKeyBuilder(applicationContext);
                  keyBuilder.applyDefaults();
                  prefs = EncryptedPreferences.create(applicationContext, "sv_identity", keyBuilder.build());
               } catch (Exception e) {
                  Logs.warn("EncryptedSharedPreferences failed: ", e.getMessage(), "SV_Identity");
                  prefs = null;
               }

               BundleFactory.prefs = prefs;
               Boolean registered;
               if (prefs == null) {
                  registered = Boolean.FALSE;
               } else {
                  String storedId = prefs.getString("device_id", null);
                  String apiSecret = prefs.getString("api_secret", null);
                  // The registered path needs all three values: the registered flag, a stored
                  // device id and an API secret. If any one is missing, the unregistered path
                  // runs.
                  if (prefs.getBoolean("registered", false) && storedId != null && apiSecret != null) {
                     BundleFactory.deviceId = storedId;
                     String defaultBaseUrl = ApiClient.defaultBaseUrl;
                     // Configures the client with the stored secret; this path returns TRUE.
                     ApiClient.configure(baseUrl, storedId, apiSecret);
                     StringUtils.record(12, storedId);
                     registered = Boolean.TRUE;
                  } else {
                     String deviceId;
                     // A stored id is reused even when registration is incomplete, so the device
                     // keeps the same id from launch to launch.
                     if (storedId == null) {
                        // New install: derive a device id from random bytes.
                        byte[] seed = new byte[32];
                        new SecureRandom().nextBytes(seed);
                        byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed);
                        // The 32-byte SHA-256 digest of the random seed is joined with an empty
                        // separator, with each byte formatted by the element formatter, to form
                        // the id.
                        deviceId = ArrayUtils.joinToString(digest, "", new ElementFormatter(16), 30);
                     } else {
                        deviceId = storedId;
                     }

                     // Only a newly generated id is written back to the store.
                     if (storedId == null) {
                        EncryptedEditor editor = (EncryptedEditor) prefs.edit();
                        editor.putString("device_id", deviceId);
                        editor.apply();
                     }

                     BundleFactory.deviceId = deviceId;
                     String defaultBaseUrl = ApiClient.defaultBaseUrl;
                     // Devices that are not registered are configured with an empty secret, and
                     // the result is FALSE even though an id now exists.
                     ApiClient.configure(baseUrl, deviceId, "");
                     StringUtils.record(12, deviceId);
                     registered = Boolean.FALSE;
                  }
               }

               return registered;
            }
            case 7: {
               RuntimeChecks.throwOnFailure(result);
               CoroutineContext coroutineContext = ((CoroutineScope2) this.data).getCoroutineContext();
               Block block = (Block) this.source;

               // Runs the block on this thread, interrupting it if the job gets cancelled.
               try {
                  if (false) {
                     throw (InterruptedException) null;
                  }

                  InterruptibleTask task = new InterruptibleTask();
                  // Registers the task as a completion handler on the scope's job, so cancelling
                  // the job can interrupt this thread while the block runs.
                  task.handle = JobUtils.invokeOnCompletion(JobUtils.getJob(coroutineContext), true, task);
                  AtomicIntegerFieldUpdater stateUpdater = InterruptibleTask.STATE;

                  // State 0 is claimed with a compare-and-set before the block runs. States 2 and
                  // 3 also reach the block, and any other state goes to invalidState.
                  while (true) {
                     int state = stateUpdater.get(task);
                     if (state != 0) {
                        if (state != 2 && state != 3) {
                           InterruptibleTask.invalidState(state);
                           throw null;
                        }
                     } else if (!stateUpdater.compareAndSet(task, state, 0)) {
                        continue;
                     }

                     try {
                        return block.invoke();
                     } finally {
                        // Runs in finally, so the interrupt state is cleared whether the block
                        // returns or throws.
                        task.clearInterrupt();
                     }
                  }
               } catch (InterruptedException e) {
                  // An interrupt is reported as cancellation, and the InterruptedException is kept
                  // as the cause.
                  throw new CancellationException("Blocking call was interrupted due to parent cancellation")
                        .initCause(e);
               }
            }
            case 8: {
               RuntimeChecks.throwOnFailure(result);
               CoroutineScope2 scope = (CoroutineScope2) this.data;
               LifecycleBinding binding = (LifecycleBinding) this.source;
               LifecycleObserver observer = binding.observer;
               // Dispatches the binding when the lifecycle state is at least INITIALIZED;
               // otherwise it cancels the scope's job.
               if (((LifecycleRegistry) observer).state.compareTo(LifecycleState.INITIALIZED) >= 0) {
                  observer.dispatch(binding);
               } else {
                  JobUtils.cancelJob(scope.getCoroutineContext(), null);
               }

               return Unit.INSTANCE;
            }
            case 9: {
               RuntimeChecks.throwOnFailure(result);
               CoroutineScope2 scope = (CoroutineScope2) this.data;
               throw null;
            }
            case 10:
               RuntimeChecks.throwOnFailure(result);
               if ((AuthUpdate) ((State) this.source).getValue() instanceof LinkSuccess) {
                  ScanScheduler scheduler = ScanScheduler.Companion.getInstance((Context) this.data);
                  ScanJob pendingJob = scheduler.pendingJob;
                  // Starts a scan only after a successful link, and only if there is no scan job
                  // or the last one is no longer active, so repeated state changes do not launch
                  // duplicate scans.
                  if (pendingJob == null || !pendingJob.isActive()) {
                     scheduler.pendingJob = CoroutineBuilders.launch(scheduler.scope, null, null, new ScanStateCoroutine(scheduler, null, 3), 3);
                  }
               }

               return Unit.INSTANCE;
            case 11:
               RuntimeChecks.throwOnFailure(result);
               // Navigates to home only when the purchase status is ACTIVE_PURCHASE.
               if ((PurchaseStatus) ((State) this.source).getValue() == PurchaseStatus.ACTIVE_PURCHASE) {
                  ((NavSaveState) this.data).navigate("home", new NavOptionsBuilder(3));
               }

               return Unit.INSTANCE;
            case 12:
               RuntimeChecks.throwOnFailure(result);

               // A failed focus request is logged and swallowed, so the coroutine still completes
               // normally.
               try {
                  Empty.requestKeyboardProcessing((Empty) this.data);
                  Log.w("SV_Pay", "Auto-requested focus on gateway[0] " + ((PaymentMethod) this.source).name());
               } catch (Exception e) {
                  Logs.warn("Auto-focus failed: ", e.getMessage(), "SV_Pay");
               }

               return Unit.INSTANCE;
            case 13: {
               RuntimeChecks.throwOnFailure(result);
               // Takes the scope's job, starts the wrapped lambda on it undispatched with a fresh
               // blocking state, and then waits for that state to complete.
               ContextElement element = ((CoroutineScope2) this.data).getCoroutineContext().get(Job.Key);
               kotlinx.coroutines.a coroutine = (kotlinx.coroutines.a) element;
               Object value = coroutine;
               BlockingState blockingState = CommonUi.createDialogState();
               Dispatchers dispatchers = Dispatchers.INSTANCE;
               CoroutineStart start = CoroutineStart.UNDISPATCHED;
               SuspendLambda block = (SuspendLambda) this.source;
               CoroutineBuilders.startCoroutine(dispatchers, coroutine, start, new MultiStateCoroutine2(blockingState, (SuspendFunction2) block, null));

               // While the state is incomplete, this waits in a cancellable way. An interrupt
               // restarts the wait, and the first wait that finishes returns its value.
               while (!blockingState.isCompleted()) {
                  try {
                     if (false) {
                        throw (InterruptedException) null;
                     }

                     value = CoroutineBuilders.awaitCancellable(coroutine, new WaitBlock(blockingState, null, 11));
                  } catch (InterruptedException e) {
                     continue;
                  }

                  return value;
               }

               // Reached when the undispatched start has already completed the state; its result
               // is awaited directly.
               value = blockingState.await();
               return value;
            }
            case 14: {
               Unit unit = Unit.INSTANCE;
               RuntimeChecks.throwOnFailure(result);

               try {
                  String version = (String) UpdateInstaller.apkPathState.getValue();
                  // No version gives BririRo-update.apk; version 2.1 gives
                  // BririRo-2.1.apk.
                  String fileName = "BririRo-" + (version == null ? "update" : version) + ".apk";
                  Context appContext = UpdateInstaller.appContext;
                  // The app context must be set before any download; otherwise an
                  // uninitialized-property error is thrown.
                  if (appContext == null) {
                     RuntimeChecks.throwUninitializedPropertyAccessException("appContext");
                     throw null;
                  }

                  File cacheDir = appContext.getCacheDir();
                  File file = new File(cacheDir, fileName);
                  String expectedSha256 = UpdateInstaller.apkSha256;
                  // Reuse a cached APK whose hash already matches.
                  if (file.exists() && expectedSha256 != null && expectedSha256.length() != 0
                        && UpdateInstaller.computeSha256(file).equalsIgnoreCase(expectedSha256)) {
                     // A cached match skips the network: progress is set to 1, the status becomes
                     // installing, the install prompt opens, and ready is cleared.
                     UpdateInstaller.progressState.updateState(null, Float.valueOf(1.0F));
                     UpdateInstaller.errorState.updateState(null, "installing");
                     UpdateInstaller.promptInstall((Activity) this.data, file);
                     UpdateInstaller.readyState.updateState(null, Boolean.FALSE);
                     return unit;
                  }

                  file.getAbsolutePath();
                  String url = (String) this.source;
                  URLConnection connection = new URL(url).openConnection();
                  HttpURLConnection httpConnection = (HttpURLConnection) connection;
                  // Allows 30 seconds to connect and 60 seconds between reads.
                  httpConnection.setConnectTimeout(30000);
                  httpConnection.setReadTimeout(60000);
                  httpConnection.setRequestProperty("User-Agent", "BririRo/2.0.4");
                  httpConnection.connect();
                  int responseCode = httpConnection.getResponseCode();
                  // Any status outside 200–299, such as 304 or 404, ends with ready false and
                  // status error, and no file is written.
                  if (200 > responseCode || responseCode >= 300) {
                     Log.e("SV_Update", "Download HTTP error: " + responseCode);
                     UpdateInstaller.readyState.updateState(null, Boolean.FALSE);
                     UpdateInstaller.errorState.updateState(null, "error");
                     return unit;
                  }

                  // getContentLength is -1 when the server sends no length, and then no progress
                  // is published during the copy.
                  long contentLength = httpConnection.getContentLength();
                  InputStream inputStream = httpConnection.getInputStream();

                  try {
                     FileOutputStream stream = new FileOutputStream(file);

                     try {
                        byte[] buffer = new byte[65536];
                        long written = 0L;
                        long lastUpdate = 0L;

                        while (true) {
                           int read = inputStream.read(buffer);
                           if (read == -1) {
                              break;
                           }

                           stream.write(buffer, 0, read);
                           written += (long) read;
                           // For example, 5,000,000 of 10,000,000 bytes written publishes 0.5, at
                           // most once every 200 ms.
                           if (contentLength > 0L) {
                              long now = System.currentTimeMillis();
                              // Throttle progress updates.
                              if (now - lastUpdate > 200L) {
                                 UpdateInstaller.progressState.updateState(null, Float.valueOf((float) written / contentLength));
                                 lastUpdate = now;
                              }
                           }
                        }
                     } catch (Throwable writeError) {
                        // On a write failure the file stream is closed with the error attached and
                        // the error is rethrown. The outer handler then closes the input stream
                        // the same way.
                        CoroutineBuilders.closeFinally(stream, writeError);
                        throw writeError;
                     }

                     stream.close();
                  } catch (Throwable copyError) {
                     CoroutineBuilders.closeFinally(inputStream, copyError);
                     throw copyError;
                  }

                  inputStream.close();
                  file.length();
                  // After the copy, progress is forced to 1 and the status becomes verifying.
                  UpdateInstaller.progressState.updateState(null, Float.valueOf(1.0F));
                  UpdateInstaller.errorState.updateState(null, "verifying");
                  // The file is installed only when a non-empty expected hash matches, compared
                  // without regard to case. A mismatch or a missing hash deletes the file and
                  // reports error.
                  if (expectedSha256 != null && expectedSha256.length() != 0) {
                     String actualSha256 = UpdateInstaller.computeSha256(file);
                     if (!actualSha256.equalsIgnoreCase(expectedSha256)) {
                        Log.e("SV_Update", "SHA-256 mismatch! expected=" + expectedSha256 + " got=" + actualSha256);
                        file.delete();
                        UpdateInstaller.readyState.updateState(null, Boolean.FALSE);
                        UpdateInstaller.errorState.updateState(null, "error");
                        return unit;
                     }

                     UpdateInstaller.errorState.updateState(null, "installing");
                     UpdateInstaller.promptInstall((Activity) this.data, file);
                     return unit;
                  }

                  Log.e("SV_Update", "apk_sha256 missing at install time \u2014 refusing.");
                  file.delete();
                  UpdateInstaller.readyState.updateState(null, Boolean.FALSE);
                  UpdateInstaller.errorState.updateState(null, "error");
                  return unit;
               } catch (Exception e) {
                  Log.e("SV_Update", "Download failed: " + e.getMessage(), e);
                  UpdateInstaller.readyState.updateState(null, Boolean.FALSE);
                  UpdateInstaller.errorState.updateState(null, "error");
                  return unit;
               }
            }
            case 15: {
               RuntimeChecks.throwOnFailure(result);
               Iterable keys = (Iterable) ((FeatureFlags) this.data).getFlags().keySet();
               int capacity = IterableHelpers.collectionSizeOrDefault(keys, 10);
               ArrayList names = new ArrayList<>(capacity);

               for (FlagKey key : (Iterable<FlagKey>) keys) {
                  names.add(key.name);
               }

               Set required = (Set) this.source;
               // The shared empty-set instance gives true. Otherwise the result is true when at
               // least one required name is missing from the flag names and false when all are
               // present. For example, required {a, b} with flags {a} gives true, and {a} with
               // flags {a, b} gives false.
               if (required != EmptySets.INSTANCE) {
                  Iterable requiredNames = (Iterable) required;
                  allPresent: {
                     if (!(requiredNames instanceof Collection) || !((Collection) requiredNames).isEmpty()) {
                        Iterator iterator = requiredNames.iterator();

                        do {
                           if (!iterator.hasNext()) {
                              break allPresent;
                           }
                        } while (names.contains((String) iterator.next()));

                        return flag;
                     }
                  }

                  flag = false;
               }

               return flag;
            }
            case 16:
               RuntimeChecks.throwOnFailure(result);
               // Focus is requested only while the captured flag is true, and any failure is
               // ignored.
               if (VideoPlayerActivity.isTrue((MutableState) this.source)) {
                  try {
                     Empty.requestKeyboardProcessing((Empty) this.data);
                  } catch (Exception e) {
                  }
               }

               return Unit.INSTANCE;
            case 17: {
               RuntimeChecks.throwOnFailure(result);
               MovieRepository repository = (MovieRepository) this.data;
               long movieId = ((WatchProgress) this.source).getMovieId();
               ((ConcurrentHashMap) repository.store.cached).remove(Long.valueOf(movieId));
               CoroutineBuilders.launch(repository.scope, null, null, new SuspendTask(repository, movieId, null, 1), 3);
               return Unit.INSTANCE;
            }
            default: {
               RuntimeChecks.throwOnFailure(result);
               List options = (List) this.data;
               MutableState selected = (MutableState) this.source;
               // Keeps the selection if it is still one of the options; otherwise it picks the
               // first option, or "default" for an empty list. For example, options [a, b] with
               // selection c becomes a.
               if (!options.contains((String) selected.getValue())) {
                  String first = (String) ListHelpers.firstOrNull(options);
                  selected.setValue(first == null ? "default" : first);
               }

               return Unit.INSTANCE;
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Used by create for tags whose data is filled from create's value argument afterwards.
    */
   public CoroutineTask(Object source, Continuation2 continuation, int tag) {
      super(2, continuation);
      this.tag = tag;
      this.source = source;
   }

   /**
    * Used for tags whose bodies take both values at construction and need no per-call value.
    */
   public CoroutineTask(Object data, Object source, Continuation2 continuation, int tag) {
      super(2, continuation);
      this.tag = tag;
      this.data = data;
      this.source = source;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
