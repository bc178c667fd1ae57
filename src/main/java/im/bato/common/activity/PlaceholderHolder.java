/*
 * A class with no members, only the implicit no-argument constructor.
 */
package im.bato.common.activity;

public class PlaceholderHolder {
}
