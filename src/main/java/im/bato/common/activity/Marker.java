/*
 * An empty interface that declares no methods, so implementing it adds no behaviour.
 */
package im.bato.common.activity;

public interface Marker {
}
