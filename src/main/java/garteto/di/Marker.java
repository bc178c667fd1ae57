/*
 * Empty interface that declares no members and no behavior.
 */
package garteto.di;

public interface Marker {}
