/*
 * Abstract ActionBase subtype that declares nothing beyond what it inherits.
 */
package unnamed;

public abstract class AbstractActionProvider extends ActionBase {}
