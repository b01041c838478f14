package unnamed;

import java.util.List;

public final class ImageExtractor implements FormatExtractor {
	
    public final ImageDelegate delegate;

	public final int type;


	public ImageExtractor(int type) {
		this.type = type;
        // Type 1 selects PNG, and every other type, including 0, selects BMP.
        switch (this.type) {
			case 1:
				this.delegate = new ImageDelegate(0x8950, 2, "image/png");
				break;
			default:
				this.delegate = new ImageDelegate(0x424d, 2, "image/bmp");
		}
    }


	private void flushState() {
    }


	@Override
	public final FormatExtractor getUnwrapped() {
		// Returns this for every type.
		switch (this.type) {
			default:
				return this;
		}
	}


	@Override
	public final int read(ExtractorSource input, TimestampHolder holder) {
		// Every operation forwards to the delegate no matter the type.
		switch (this.type) {
			case 0:
				return this.delegate.read(input, holder);
			default:
				return this.delegate.read(input, holder);
		}
	}

	@Override
	public final boolean sniff(ExtractorSource input) {
		switch (this.type) {
			case 0:
				return this.delegate.sniff(input);
			default:
				return this.delegate.sniff(input);
		}
	}
	
    @Override
    public final void init(PlaybackBackend output) {
		switch (this.type) {
			case 0:
				this.delegate.init(output);
				break;
			default:
				this.delegate.init(output);
        }
    }

	@Override
	public final List getSeekMapsList() {
		// Always returns an empty list for every type.
		switch (this.type) {
			default:

				EmptyLookup unused = ListConstants.EMPTY_LOOKUP;
				return EmptyLists.EMPTY;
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
