/*
 * Steps through two tables in parallel. Each advance reads the next offset from sampleTable, 4 or
 * 8 bytes wide. At the index where a new run begins, it also reads that run's value from
 * chunkTable and the start of the following run. currentSample starts at -1, so the first advance
 * moves to index 0, and advance returns false once it reaches sampleCount.
 */
package unnamed;

import androidx.media3.common.ParserException;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorUtil;

public final class SampleIterator {
    public int chunkIndex;
    public final ParsableByteArray chunkTable;
    public int currentSample;
    public long offset;
    public int remainingChunks;
    public final ParsableByteArray sampleTable;
    public final int sampleCount;
    public final boolean useLongOffsets;

    public SampleIterator(ParsableByteArray chunkTable, ParsableByteArray sampleTable, boolean useLongOffsets) throws ParserException {
        this.chunkTable = chunkTable;
        this.sampleTable = sampleTable;
        this.useLongOffsets = useLongOffsets;
        // Both tables keep their entry count at byte 12, and their entries follow right after it.
        sampleTable.setPosition(12);
        this.sampleCount = sampleTable.readUnsignedIntToInt();
        chunkTable.setPosition(12);
        this.remainingChunks = chunkTable.readUnsignedIntToInt();
        // The first run must start at 1, or the input check fails. nextChunkStart begins at 0, so
        // index 0 opens that first run.
        ExtractorUtil.checkContainerInput(chunkTable.readInt() == 1, "first_chunk must be 1");
        this.currentSample = -1;
    }

    public final boolean advance() {
        int i = this.currentSample + 1;
        this.currentSample = i;
        if (i == this.sampleCount) {
            return false;
        }
        this.offset = this.useLongOffsets ? this.sampleTable.readUnsignedLongToLong() : this.sampleTable.readUnsignedInt();
        if (this.currentSample == this.nextChunkStart) {
            this.chunkIndex = this.chunkTable.readUnsignedIntToInt();
            // Skips the 4-byte field after the run value.
            this.chunkTable.skipBytes(4);
            int i2 = this.remainingChunks - 1;
            this.remainingChunks = i2;
            // Stored run starts count from 1, so subtracting 1 gives the 0-based index; a stored 5
            // becomes index 4. With no runs left it becomes -1, which currentSample never equals.
            this.nextChunkStart = i2 > 0 ? this.chunkTable.readUnsignedIntToInt() - 1 : -1;
        }
        return true;
    }

    /**
     * Declared late, but like any int field it starts at 0, which matches the first index.
     */
    public int nextChunkStart;
}
