/*
 * One adapter class implements many single-method callback interfaces, and each method forwards to
 * the object held in delegate. The int type picks the branch in methods that serve several roles,
 * such as listener events, task continuations, cue handling and sample writing. A caller builds
 * the adapter with a delegate and a type that match the interface it will be passed to. Most
 * methods cast delegate to their own expected type, so only that interface's method fits. upload
 * posts a gzip-compressed JSON batch over HttpURLConnection and turns each outcome into a
 * BackendResponse.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import androidx.compose.ui.platform.FocusFinderCompat;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutionException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;

public final class DispatchAdapter implements ObjectConstructor, Deferred.DeferredHandler, Continuation, SampleSink, Uploader, Mapper, LongConverter, FocusFinderCompat.UserSpecifiedFocusComparator.NextFocusGetter, TrackSelectionFactory, Transformer {

    /**
     * The object the calls forward to; its runtime type has to match the branch that reads it, or
     * that branch's cast throws ClassCastException.
     */
    public final Object delegate;

    /**
     * Selects the branch inside multi-role methods; codes not named in a switch fall to that
     * switch's default branch.
     */
    public final int type;

    public DispatchAdapter(NextIcon eventTime, Object delegate, int type) {
        this.delegate = delegate;
        this.type = type;
    }

    /**
     * This load-error form keeps only loadData and fixes type 10, the invoke branch that reports
     * onLoadError.
     */
    public DispatchAdapter(NextIcon eventTime, LoadEventDetails loadEvent, MediaLoadDetails loadData, IOException error, boolean canceled) {
        this.delegate = loadData;
        this.type = 10;
    }

    /**
     * Fixes type 11, whose invoke branch delivers no event to the listener.
     */
    public DispatchAdapter(NextIcon eventTime, Object delegate, long value) {
        this.delegate = delegate;
        this.type = 11;
    }

    public DispatchAdapter(Object delegate, int type) {
        this.delegate = delegate;
        this.type = type;
    }

    @Override
    public final void accept(Object value) {
        switch (this.type) {
            // Type 28 adds each batch of timed cues to a cue timeline; any other type appends the
            // raw TimedCues to a list builder.
            case 28: {
                CueTimeline timeline = (CueTimeline) this.delegate;
                TimedCues timedCues = (TimedCues) value;
                // The entry starts at the cue start time and bundles the cues with their duration.
                CueEntry entry = new CueEntry(timedCues.startTimeUs, CueUtils.bundle(timedCues.cues, timedCues.durationUs));
                timeline.entries.add(entry);
                long outputStartTimeUs = timeline.outputStartTimeUs;
                // -9223372036854775807L marks an unset start time
                if (outputStartTimeUs == -9223372036854775807L || timedCues.endTimeUs >= outputStartTimeUs) {
                    // Entries that end before the output start time are stored but not output. For
                    // example, with an output start of 5,000,000 µs, a batch ending at 4,000,000
                    // µs is only added to entries.
                    timeline.output(entry);
                }
                return;
            }
            default:
                ((ImmutableListBuilder) this.delegate).add((TimedCues) value);
                return;
        }
    }

    @Override
    public final Object apply(final Object value) {
        // Passes each session event to the logger's static helper together with the logger.
        return EventGDTLogger.a((EventGDTLogger) this.delegate, (SessionEvent) value);
    }

    @Override
    public final Object construct() {
        switch (this.type) {
            // Type 3 builds an instance from a Class; any other type builds it from a Constructor
            // object.
            case 3:
                return ConstructorConstructor.e((Class) this.delegate);
            default:
                return ConstructorConstructor.s((Constructor) this.delegate);
        }
    }

    @Override
    public final Object then(Task task) throws InterruptedException, ExecutionException, JSONException {
        switch (this.type) {
            // Types 6 and 7 route the finished task through the Crashlytics worker with a Runnable
            // or a SuccessContinuation; other types let the session reporting coordinator handle
            // it.
            case 6:
                return CrashlyticsWorker.d((Runnable) this.delegate, task);
            case 7:
                return CrashlyticsWorker.e((SuccessContinuation) this.delegate, task);
            default:
                return SessionReportingCoordinator.b((SessionReportingCoordinator) this.delegate, task);
        }
    }

    @Override
    public final void handle(Provider provider) {
        switch (this.type) {
            // Type 5 hands the provider to the native component proxy; other types hand it to the
            // remote config proxy, with the listener as delegate.
            case 5:
                CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy) this.delegate, provider);
                return;
            default:
                RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) this.delegate, provider);
        }
    }

    @Override
    public final void invoke(final Object listener) {
        switch (this.type) {
            // Types 8 to 11 expect an AnalyticsCallback listener, while types 14 to 17 and the
            // default expect a PlayerEventListener; delegate carries the event payload for each
            // branch.
            case 8:
                ((AnalyticsCallback) listener).onPlaybackEvent((PlaybackEventInfo) this.delegate);
                return;
            case 9:
                ((AnalyticsCallback) listener).onDecoderEvent((DecoderInfo) this.delegate);
                return;
            case 10:
                ((AnalyticsCallback) listener).onLoadError((MediaLoadDetails) this.delegate);
                return;
            case 11:
                ((AnalyticsCallback) listener).getClass();
                return;
            case 14:
                ((PlayerEventListener) listener).onMetadataChanged((MetadataSnapshot) this.delegate);
                return;
            case 15:
                ((PlayerEventListener) listener).onTracksChanged((TrackSelectionState) this.delegate);
                return;
            case 16:
                ((PlayerEventListener) listener).onCuesChanged((CueBatch) this.delegate);
                return;
            case 17:
                ((PlayerEventListener) listener).onMetadataChanged(((PlayerState) this.delegate).owner.metadata);
                return;
            default:
                ((PlayerEventListener) listener).onParametersChanged((PlaybackSettings) this.delegate);
        }
    }

    @Override
    public final View get(View view, View view1) {
        // Forwards the two views to FocusFinderCompat's helper for the next-focus lookup.
        return FocusFinderCompat.a((FocusFinderCompat) this.delegate, view, view1);
    }

    @Override
    public final long convertLong(long value) {
        SeekTable seekTable = (SeekTable) this.delegate;
        // Converts microseconds to seek-table ticks, multiplying by the timescale and dividing by
        // one million, then clamps the result to 0 through entryCount - 1. For example, 2,500,000
        // µs at timescale 90000 gives 225000, which a 100-entry table clamps to 99.
        return Util.clamp(value * seekTable.timescale / 1000000L, 0L, seekTable.entryCount - 1L);
    }

    @Override
    public final TrackInfoList create(final int rendererIndex, TrackGroup trackGroup, int[] support) {
        androidx.media3.exoplayer.trackselection.a selector = (androidx.media3.exoplayer.trackselection.a) this.delegate;
        ImmutableListBuilder builder = ImmutableList.builder();

        // Builds one candidate per track in the group, paired by index with its support value, so
        // support needs at least trackGroup.length entries.
        for (int i = 0; i < trackGroup.length; ++i) {
            builder.add((Object) (new TrackSelectionCandidate(rendererIndex, trackGroup, i, selector, support[i])));
        }

        return builder.build();
    }

    @Override
    public final void writeSample(long presentationTimeUs, ParsableByteArray data) {
        switch (this.type) {
            case 22:
                // Type 22 writes the sample to a TrackHolder's output; other types write it to a
                // TrackOutputHolder's trackOutput.
                BundleFactory.write(presentationTimeUs, data, ((TrackHolder) this.delegate).output);
                return;
            default:
                BundleFactory.write(presentationTimeUs, data, ((TrackOutputHolder) this.delegate).trackOutput);
        }
    }

    /**
     * Sends one batched log request and maps each outcome to a BackendResponse: a redirect URL, a
     * status code, or a wait time parsed from a 200 body.
     */
    public final BackendResponse upload(BackendRequest request) throws IOException {
        CctBackend backend = (CctBackend) this.delegate;
        URL url = (URL) request.url;
        if (Log.isLoggable(Logging.tag("CctTransportBackend"), 4)) {
            String.format("Making request to: %s", url);
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Connection setup waits at most 30 seconds, while the read timeout comes from the
        // backend.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.readTimeout);
        connection.setDoOutput(true);
        // Redirects are not followed; 301, 302 and 307 are returned with their Location URL, so
        // the caller decides where to resend.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
        // The request body is gzip-compressed JSON, and gzip responses are accepted.
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) request.apiKey;
        // The API key header is sent only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Closing the gzip stream at the end of this block writes its trailer, which completes the
        // body before the response code is read.
        try (OutputStream outputStream = connection.getOutputStream();
             OutputStream stream = new GZIPOutputStream(outputStream)) {
            backend.dataEncoder.encode((BatchedLogRequest) request.body, new BufferedWriter(new OutputStreamWriter(stream)));
        } catch (ConnectException | UnknownHostException e) {
            Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new BackendResponse(500, null, 0L);
        } catch (EncodingException | IOException e) {
            Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new BackendResponse(400, null, 0L);
        }
        int responseCode = connection.getResponseCode();
        Integer integer = responseCode;
        if (Log.isLoggable(Logging.tag("CctTransportBackend"), 4)) {
            String.format("Status Code: %d", integer);
        }
        Logging.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        Logging.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
        // Any code other than 200 and the three redirect codes is returned as is, with no URL and
        // zero wait.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return new BackendResponse(responseCode, null, 0L);
            }
            // The body is gunzipped only when the response declares gzip encoding, then parsed for
            // the wait before the next request.
            try (InputStream inputStream = connection.getInputStream();
                 InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                         ? new GZIPInputStream(inputStream)
                         : inputStream) {
                long waitMillis = LogResponse.parse(new BufferedReader(new InputStreamReader(responseStream))).nextRequestWaitMillis;
                return new BackendResponse(responseCode, null, waitMillis);
            }
        }
        // For 301, 302 and 307, the Location header becomes the response's redirect URL.
        String location = connection.getHeaderField("Location");
        return new BackendResponse(responseCode, new URL(location), 0L);
    }
}
