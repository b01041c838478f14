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

/**
 * Holds the app-update state flows, computes APK checksums and hands a
 * downloaded APK to the system package installer.
 */
public final class UpdateInstaller {
    /**
     * Volatile so a value written on one thread is seen by the IO-dispatcher coroutines launched
     * from this class.
     */
    public static volatile String apkUrl;
    public static volatile String apkSha256;
    public static volatile Context appContext;
    public static volatile com.bririro.app.MainActivity activity;
    public static volatile boolean checkRunning;
    public static volatile boolean checkDone;

    public static final StateFlowCell _downloading = FlagFactory.create(false);
    public static final FlagFlow downloading;

    public static final StateFlowCell _installing = FlagFactory.create(false);
    public static final FlagFlow installing;

    public static final StateFlowCell _readyToInstall = FlagFactory.create(false);
    public static final FlagFlow readyToInstall;

    public static final StateFlowCell _downloadProgress = FlagFactory.create(0.0f);
    public static final FlagFlow downloadProgress;

    public static final StateFlowCell _lastError = FlagFactory.create(null);
    public static final FlagFlow lastError;

    public static final StateFlowCell _pendingUpdate = FlagFactory.create(null);
    public static final StateFlowCell _pendingApkPath = FlagFactory.create(null);
    public static final FlagFlow pendingApkPath;

    /**
     * A supervisor job keeps one failing child from cancelling the scope or its siblings; work
     * runs on the IO dispatcher.
     */
    public static final CoroutineScopeHolder scope =
            CoroutineScopes.create(CoroutineContexts.plus(JobFactory.newSupervisorJob(), DispatcherRegistry.io));

    /**
     * Fires the OS package-install flow for the given APK file.
     */
    public static void promptInstall(final Activity context, File apkFile) {
        try {
            // The authority must match the FileProvider declared for this package, otherwise
            // getUriForFile throws and the catch below only logs.
            Uri flagsOnly = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(flagsOnly, "application/vnd.android.package-archive");
            // FLAG_GRANT_READ_URI_PERMISSION lets the activity that receives the intent read the
            // content URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            
            // Explicitly grant URI permission to all potential package installers on this device
            List<ResolveInfo> resInfos = context.getPackageManager().queryIntentActivities(intent, 0);
            // With no matching activity the loop grants nothing, but the intent is still posted.
            for (ResolveInfo resolveInfo : resInfos) {
                String packageName = resolveInfo.activityInfo.packageName;
                context.grantUriPermission(packageName, flagsOnly, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            resInfos.size();
            Objects.toString(flagsOnly);

            // Fire the intent on the main thread
            context.runOnUiThread(new ActivityRunnable(4, context, intent));
        } catch (Exception e) {
            // Failures are only logged; no state flow is updated here.
            Log.e("SV_Update", "Failed to prompt install: " + e.getMessage(), e);
        }
    }

    public static void init(com.bririro.app.MainActivity activity) {
        Context applicationContext = activity.getApplicationContext();
        // The application context is stored so it outlives the activity reference held beside it.
        appContext = applicationContext;
        UpdateInstaller.activity = activity;
        KotlinHelpers.launch(scope, null, null, new BackgroundSyncWorker(2, 9, null), 3);

    }

    /**
     * Starts the APK download once an activity, the APK URL and its expected
     * SHA-256 are known; without a checksum the download is refused.
     */
    public static void downloadAndInstall() {
        MainActivity activity = UpdateInstaller.activity;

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

        // A null or blank checksum refuses the download and publishes "error" instead.
        if (expectedSha != null && !StringUtils.isBlank(expectedSha)) {
            // State is reset before the coroutine starts, so collectors see zero progress and no
            // stale error from an earlier attempt.
            _readyToInstall.updateState(null, true);
            _downloadProgress.updateState(null, Float.valueOf(0.0f));
            _lastError.setValue(null);
            KotlinHelpers.launch(scope, null, null, new CoroutineTask(activity, url, null, 14), 3);
        } else {
            Log.e("SV_Update", "downloadAndInstall: apk_sha256 missing — refusing to download.");
            _lastError.updateState(null, "error");
        }
    }

    public static FlagFlow getDownloadingFlow() {
        return downloading;
    }

    public static FlagFlow getInstallingFlow() {
        return installing;
    }

    public static FlagFlow getReadyFlow() {
        return readyToInstall;
    }

    public static FlagFlow getProgressFlow() {
        return downloadProgress;
    }

    public static FlagFlow getErrorFlow() { return lastError; }

    public static FlagFlow getApkPathFlow() { return pendingApkPath; }

    static {
        StateFlowCell mVar = _downloading;
        downloading = new FlagFlow(mVar);
        StateFlowCell mVar2 = _installing;
        installing = new FlagFlow(mVar2);
        StateFlowCell mVar3 = _readyToInstall;
        readyToInstall = new FlagFlow(mVar3);
        StateFlowCell mVar4 = _downloadProgress;
        downloadProgress = new FlagFlow(mVar4);
        lastError = new FlagFlow(_lastError);
        pendingApkPath = new FlagFlow(_pendingApkPath);
    }

    /**
     * Reads the file in 8192-byte chunks, so memory stays constant whatever the APK size, and
     * joins the digest bytes with no separator.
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
                KotlinHelpers.closeFinally(fileInputStream, error);
            }
        }

        // Reached only after the whole file was read; the stream is closed before the digest is
        // taken.
        fileInputStream.close();
        byte[] digest = instance.digest();
        return ArrayUtils.joinToString(digest, "", new TdlibUpdateDispatcher(5), 30);
    }
}
