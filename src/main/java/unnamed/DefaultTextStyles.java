/*
 * Builds one shared StyleBundle at class load, with every slot TextDefaults.DEFAULT and the flag
 * false.
 */
package unnamed;

public abstract class DefaultTextStyles {

	public static final StyleBundle DEFAULT_STYLE;
	
	static {
		DEFAULT_STYLE = new StyleBundle(TextDefaults.DEFAULT, TextDefaults.DEFAULT, TextDefaults.DEFAULT, TextDefaults.DEFAULT, TextDefaults.DEFAULT, false);
	}
}
