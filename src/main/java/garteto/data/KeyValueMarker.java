/*
 * Empty class with no fields or methods; it carries no state.
 */
package garteto.data;

public class KeyValueMarker {
}
