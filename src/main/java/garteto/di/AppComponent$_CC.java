/*
 * Passes an untyped inject argument, cast to BatoApplication, to the component's inject.
 */
package garteto.di;

import im.bato.BatoApplication;

public final class AppComponent$_CC {
  public static void $default$inject(AppComponent _this, Object arg0) {
    _this.inject((BatoApplication) arg0);
  }
}
