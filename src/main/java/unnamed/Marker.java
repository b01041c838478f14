package unnamed;

/**
 * Declares no members of its own, so it only tags implementers as MarkerBase.
 */
public interface Marker extends MarkerBase {
}
