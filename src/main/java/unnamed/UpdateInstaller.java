/*
 * Keeps process-wide app-update state in static fields. Volatile fields hold the APK URL, the
 * expected checksum and the current activity. Mutable flows, each exposed through a read-only
 * StateFlow view, report downloading, installing, readiness, progress, error and pending path.
 * init stores the activity and starts an UpdateTask check on the shared IO scope when the API
 * client is ready. downloadAndInstall checks the stored URL and checksum, resets the flows, then
 * starts a second UpdateTask. promptInstall and computeSha256 are standalone helpers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.bririro.app.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Objects;

import kotlin.collections.ArraysKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Holds the app-update state flows, computes APK checksums and hands a
 * downloaded APK to the system package installer.
 */
public final class UpdateInstaller {
    /**
     * Must be set before downloadAndInstall, which otherwise logs and returns without touching any
     * flow.
     */
    public static volatile String apkUrl;
    /**
     * downloadAndInstall refuses and sets the error flow when this is null or blank.
     */
    public static volatile String apkSha256;
    public static volatile Context appContext;
    public static volatile com.bririro.app.MainActivity activity;
    public static volatile boolean checkRunning;
    public static volatile boolean checkDone;

    /**
     * Each underscore flow is written through here, while readers get the StateFlow view built in
     * the static block, which cannot set values.
     */
    public static final MutableStateFlow _downloading = StateFlowKt.MutableStateFlow(false);
    public static final StateFlow downloading;

    public static final MutableStateFlow _installing = StateFlowKt.MutableStateFlow(false);
    public static final StateFlow installing;

    public static final MutableStateFlow _readyToInstall = StateFlowKt.MutableStateFlow(false);
    public static final StateFlow readyToInstall;

    public static final MutableStateFlow _downloadProgress = StateFlowKt.MutableStateFlow(0.0f);
    public static final StateFlow downloadProgress;

    public static final MutableStateFlow _lastError = StateFlowKt.MutableStateFlow(null);
    public static final StateFlow lastError;

    public static final MutableStateFlow _pendingUpdate = StateFlowKt.MutableStateFlow(null);
    public static final MutableStateFlow _pendingApkPath = StateFlowKt.MutableStateFlow(null);
    public static final StateFlow pendingApkPath;

    /**
     * With SupervisorJob, a failing UpdateTask does not cancel the scope or later tasks; the IO
     * dispatcher keeps file and network work off the main thread.
     */
    public static final CoroutineScope scope =
            CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));

    /**
     * Fires the OS package-install flow for the given APK file.
     */
    public static void promptInstall(final Activity context, File apkFile) {
        try {
            // The authority is the package name plus .fileprovider and must match a FileProvider
            // declared for the app, or getUriForFile throws and the catch below logs it.
            Uri flagsOnly = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(flagsOnly, "application/vnd.android.package-archive");
            // NEW_TASK lets the installer start in its own task; GRANT_READ_URI_PERMISSION lets
            // the receiving activity open the content URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            
            // Explicitly grant URI permission to all potential package installers on this device
            List<ResolveInfo> resInfos = context.getPackageManager().queryIntentActivities(intent, 0);
            for (ResolveInfo resolveInfo : resInfos) {
                String packageName = resolveInfo.activityInfo.packageName;
                context.grantUriPermission(packageName, flagsOnly, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            resInfos.size();
            Objects.toString(flagsOnly);

            // Fire the intent on the main thread
            context.runOnUiThread(() -> context.startActivity(intent));
        } catch (Exception e) {
            // Only exceptions raised before the intent is posted reach this catch, because
            // startActivity runs later on the UI thread; they are logged and no flow is updated.
            Log.e("SV_Update", "Failed to prompt install: " + e.getMessage(), e);
        }
    }

    public static void init(com.bririro.app.MainActivity activity) {
        // appContext gets the application context, while the activity itself is kept separately
        // for downloadAndInstall.
        Context applicationContext = activity.getApplicationContext();
        appContext = applicationContext;
        UpdateInstaller.activity = activity;
        // The check needs the registered API client; before that the start hands it on (initializeServer).
        if (ApiClient.isInitialized()) {
            // UpdateTask in mode 0, with no activity or URL, runs the update check.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateTask(null, null, 0));
        }

    }

    /**
     * Starts the APK download once an activity, the APK URL and its expected
     * SHA-256 are known; without a checksum the download is refused.
     */
    public static void downloadAndInstall() {
        MainActivity activity = UpdateInstaller.activity;

        // Returns early with a log when init has not stored an activity.
        if (activity == null) {
            activity = UpdateInstaller.activity;
            if (activity == null) {
                Log.e("SV_Update", "downloadAndInstall: no Activity reference!");
                return;
            }
        }

        String url = apkUrl;

        if (url == null) {
            Log.e("SV_Update", "downloadAndInstall: apkUrl is null!");
            return;
        }
        String expectedSha = apkSha256;

        // isBlank also treats whitespace-only text as blank, so a checksum of a single space
        // refuses the download just as null does.
        if (expectedSha != null && !StringsKt.isBlank(expectedSha)) {
            // The flows are reset before the task starts, so observers see downloading true,
            // progress 0 and no error left over from a previous attempt.
            _downloading.setValue(true);
            _downloadProgress.setValue(Float.valueOf(0.0f));
            _lastError.setValue(null);
            // The activity and URL are captured into the task here, so later changes to the static
            // fields do not affect this run.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateTask(activity, url, 1));
        } else {
            Log.e("SV_Update", "downloadAndInstall: apk_sha256 missing — refusing to download.");
            _lastError.setValue("error");
        }
    }

    public static StateFlow getDownloadingFlow() {
        return downloading;
    }

    public static StateFlow getInstallingFlow() {
        return installing;
    }

    public static StateFlow getReadyFlow() {
        return readyToInstall;
    }

    public static StateFlow getProgressFlow() {
        return downloadProgress;
    }

    public static StateFlow getErrorFlow() { return lastError; }

    public static StateFlow getApkPathFlow() { return pendingApkPath; }

    static {
        // Runs at class load after all the field initializers above, so each underscore flow
        // already exists when its read-only view is built.
        MutableStateFlow mVar = _downloading;
        downloading = FlowKt.asStateFlow(mVar);
        MutableStateFlow mVar2 = _installing;
        installing = FlowKt.asStateFlow(mVar2);
        MutableStateFlow mVar3 = _readyToInstall;
        readyToInstall = FlowKt.asStateFlow(mVar3);
        MutableStateFlow mVar4 = _downloadProgress;
        downloadProgress = FlowKt.asStateFlow(mVar4);
        lastError = FlowKt.asStateFlow(_lastError);
        pendingApkPath = FlowKt.asStateFlow(_pendingApkPath);
    }

    /**
     * Reads the file in 8192-byte chunks rather than loading it whole, then returns the digest as
     * 64 lowercase hex characters; %02x on a Byte prints negative bytes unsigned, e.g. -1 becomes
     * ff.
     */
    public static String computeSha256(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest instance = MessageDigest.getInstance("SHA-256");
        FileInputStream fileInputStream = new FileInputStream(file);

        try {
            byte[] buffer = new byte[8192];
            
            while (true) {
                int read = fileInputStream.read(buffer);
                
                if (read == -1) {
                    break;
                }

                instance.update(buffer, 0, read);
            }
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                CloseableKt.closeFinally(fileInputStream, error);
            }
        }

        // On the normal path the stream is closed here, before the digest is computed.
        fileInputStream.close();
        byte[] digest = instance.digest();
        return ArraysKt.joinToString(digest, "", "", "", -1, "...", b -> String.format("%02x", b));
    }
}
