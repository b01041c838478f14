/*
 * Wraps a SingleSampleExtractor set up for one image format, so a whole image file is handled as a
 * single sample. Type 1 selects the PNG setup and every other value the BMP one. sniff, init, read
 * and seek pass straight to that delegate, and each switch takes the same path for every type.
 */
package unnamed;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SingleSampleExtractor;
import com.google.common.collect.ImmutableList;
import java.io.IOException;
import java.util.List;

public final class ImageExtractor implements Extractor {
	
    public final SingleSampleExtractor delegate;

	public final int type;


	public ImageExtractor(int type) {
		this.type = type;
        switch (this.type) {
			case 1:
				// Arguments are the file signature the delegate checks, its length in bytes, and
				// the sample MIME type it reports.
				this.delegate = new SingleSampleExtractor(0x8950, 2, "image/png");
				break;
			default:
				this.delegate = new SingleSampleExtractor(0x424d, 2, "image/bmp");
		}
    }


	private void flushState() {
    }


	@Override
	public final Extractor getUnderlyingImplementation() {
		switch (this.type) {
			default:
				// Returns this wrapper rather than the delegate, so callers see the wrapper as the
				// underlying implementation.
				return this;
		}
	}


	@Override
	public final int read(ExtractorInput input, PositionHolder holder) throws IOException {
		switch (this.type) {
			case 0:
				return this.delegate.read(input, holder);
			default:
				return this.delegate.read(input, holder);
		}
	}

	@Override
	public final boolean sniff(ExtractorInput input) throws IOException {
		switch (this.type) {
			case 0:
				return this.delegate.sniff(input);
			default:
				return this.delegate.sniff(input);
		}
	}
	
    @Override
    public final void init(ExtractorOutput output) {
		switch (this.type) {
			case 0:
				this.delegate.init(output);
				break;
			default:
				this.delegate.init(output);
        }
    }

	@Override
	public final List getSniffFailureDetails() {
		switch (this.type) {
			default:

				// Always reports an empty list, even when the delegate's sniff fails.
				return ImmutableList.of();
		}
	}

	private void resetState() {
    }

	@Override
	public final void seek(long position, long timeUs) {
		switch (this.type) {
			case 0:
				this.delegate.seek(position, timeUs);
				break;
			default:
				this.delegate.seek(position, timeUs);
        }
    }

	@Override
	public final void release() {
	}
}
