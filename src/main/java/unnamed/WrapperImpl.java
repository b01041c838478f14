package unnamed;

/**
 * Holds a Source as given and adds no behavior of its own.
 */
public final class WrapperImpl implements Wrapper {

	public final Source delegate;

	public WrapperImpl (Source d){
		this.delegate = d;
	}

}
