/*
 * Class with no members, usable only as a marker type.
 */
package ranges;

public class EmptyMarker {
}
