package garteto.di;

/**
 * Marks fragments that get injected when they are created.
 */
public interface FragmentInjectable {}
