/*
 * Declares an empty abstract subclass of BaseComponent that adds no members.
 */
package unnamed;

public abstract class SharedBaseComponent extends BaseComponent {}
