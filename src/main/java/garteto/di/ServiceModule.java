/*
 * Empty Dagger module interface that contributes no bindings of its own.
 */
package garteto.di;

import dagger.Module;

@Module
public interface ServiceModule {}
