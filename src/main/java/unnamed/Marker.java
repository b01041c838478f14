/*
 * Extends Kotlin's KMappedMarker and declares no members of its own.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface Marker extends KMappedMarker {
}
