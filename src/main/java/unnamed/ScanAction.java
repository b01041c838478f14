/*
 * Enum of the three actions a scan step can take.
 */
package unnamed;

public enum ScanAction {
   MEDIA_CHANNEL,
   PROBE,
   SKIP;
}
