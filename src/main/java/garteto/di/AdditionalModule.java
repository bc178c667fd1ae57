/*
 * Empty Dagger module that adds no bindings to any including component.
 */
package garteto.di;

import dagger.Module;

@Module
public interface AdditionalModule {}
