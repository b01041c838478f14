/*
 * Interface reporting a track's bitrate, frame rate, dropped and sample counts and a
 * CollectionInfo. fetchSample follows the compiled suspend convention: it takes a Continuation and
 * returns an Object.
 */
package unnamed;

import androidx.compose.ui.semantics.CollectionInfo;
import kotlin.coroutines.Continuation;

public abstract interface TrackStats
{
    public abstract Object fetchSample(int index, Continuation continuation);

    public abstract float getBitrate();

    public abstract float getFrameRate();

    public abstract int getDroppedCount();

    public abstract CollectionInfo getTrackFormat();

    public abstract int getSampleCount();
}
