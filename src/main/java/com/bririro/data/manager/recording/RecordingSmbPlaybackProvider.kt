package com.bririro.data.manager.recording

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.bririro.data.security.CredentialCrypto
import com.bririro.domain.model.RecordingStatus
import dagger.hilt.android.EntryPointAccessors
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import repository.SmbCredentialsDecoder
import streaming.SmbPipeTask
import support.RecordingPlaybackEntryPoint

/**
 * Serves completed recordings stored on an SMB share as read-only MPEG-TS
 * streams through a content URI, writing the file into a local pipe.
 */
class RecordingSmbPlaybackProvider : ContentProvider() {
    /**
     * The pool is created on the first openFile call, and a cached pool lets each open stream run
     * on its own thread.
     */
    val executor: Lazy<ExecutorService> = lazy {
        Executors.newCachedThreadPool()
    }

    override fun onCreate(): Boolean = true

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        if (mode != "r") throw FileNotFoundException("SMB recordings are read-only.")
        val segments = uri.pathSegments
        if (segments.size != 2 || segments[0] != "recording") {
            throw FileNotFoundException("Unknown SMB recording.")
        }
        // For the path /recording/abc.ts the segments are [recording, abc.ts] and the id is abc.
        // An id without .ts is used as it stands.
        val recordingId = segments[1].removeSuffix(".ts")
        val application = context?.applicationContext
            ?: throw FileNotFoundException("Application context is unavailable.")
        val appContainer = EntryPointAccessors.fromApplication(application, RecordingPlaybackEntryPoint::class.java)
        // openFile is synchronous, so the suspend DAO lookup blocks the calling thread until it
        // finishes.
        val recording = runBlocking(Dispatchers.IO) {
            appContainer.recordingMetadataDao().getById(recordingId)
        } ?: throw FileNotFoundException("Recording not found.")
        if (recording.status != RecordingStatus.COMPLETED) {
            throw FileNotFoundException("Only completed recordings can be played.")
        }
        val outputUri = recording.outputUri?.takeIf { it.startsWith("smb://", ignoreCase = true) }
            ?: throw FileNotFoundException("Recording is not stored on an SMB share.")
        // A decryption error and a null result both end as FileNotFoundException.
        val credentials = runCatching {
            SmbCredentialsDecoder.decrypt(
                appContainer.credentialCrypto(),
                recording.outputCredentialsEncrypted
            )
        }.getOrNull() ?: throw FileNotFoundException("SMB credentials are unavailable.")

        val pipe = ParcelFileDescriptor.createPipe()
        try {
            executor.value.execute(SmbPipeTask(this, pipe, outputUri, credentials))
            // Index 0 is the read end handed to the caller, while the task is given the whole
            // pipe.
            return pipe[0]
        } catch (t: Throwable) {
            // If scheduling the task fails, both ends are closed so no descriptors stay open, and
            // the cause is wrapped in an IOException.
            runCatching { pipe[0].close() }
            runCatching { pipe[1].close() }
            throw IOException("Could not open SMB recording stream.", t)
        }
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun getType(uri: Uri): String? =
        if (uri.pathSegments.size == 2 && uri.pathSegments[0] == "recording") "video/mp2t" else null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = 0
}
