/*
 * Sets up dependency injection at application start. init builds the Dagger component and injects
 * the application. It then registers activity lifecycle callbacks, so each activity created
 * afterwards is injected, and so are the fragments of FragmentActivity instances. init must run
 * before the first activity is created, because only activities created after registration pass
 * through these callbacks. The other lifecycle callbacks only log at debug level.
 */
package garteto.di;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import dagger.android.AndroidInjection;
import dagger.android.support.AndroidSupportInjection;

import im.bato.BatoApplication;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApplicationBootstrap {
  private static final Logger log = LoggerFactory.getLogger(ApplicationBootstrap.class);

  private ApplicationBootstrap() {

  }

  /**
   * Initialize the injecting of these components that require injecting
   *
   * @param application The current application
   */
  public static void init(BatoApplication application) {
    // The built component is not kept here. Later activity injection goes through
    // AndroidInjection, which looks up injectors from the application.
    DaggerAppComponent.builder()
            .setApplication(application)
            .build()
            .inject(application);

    application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
      @Override
      public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Injection happens in onActivityCreated, so it is done before the activity's later
        // lifecycle callbacks run.
        injectActivity(activity);
      }

      @Override
      public void onActivityStarted(Activity activity) {
        log.debug("onActivityStarted {}", activity);
      }

      @Override
      public void onActivityResumed(Activity activity) {
        log.debug("onActivityResumed {}", activity);
      }

      @Override
      public void onActivityPaused(Activity activity) {
        log.debug("onActivityPaused {}", activity);
      }

      @Override
      public void onActivityStopped(Activity activity) {
        log.debug("onActivityStopped {}", activity);
      }

      @Override
      public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        log.debug("onActivitySaveInstanceState {}", activity);
      }

      @Override
      public void onActivityDestroyed(Activity activity) {
        log.debug("onActivityDestroyed {}", activity);
      }
    });
  }

  /**
   * Injects an activity only if the activity itself implements HasAndroidInjector. For any
   * FragmentActivity it also registers fragment callbacks with recursive set to true, so child
   * fragments nested inside other fragments are seen as well.
   */
  private static void injectActivity(Activity activity) {
    if (activity instanceof dagger.android.HasAndroidInjector) {
      AndroidInjection.inject(activity);
    }

    if (activity instanceof FragmentActivity) {
      ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
          new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentPreCreated(FragmentManager fragmentManager, Fragment fragment, Bundle savedInstanceState) {
          // onFragmentPreCreated runs before the fragment's onCreate, so injected fields are ready
          // there. Fragments that do not implement FragmentInjectable are left untouched.
          if (fragment instanceof FragmentInjectable) {
            AndroidSupportInjection.inject(fragment);
          }
        }

        @Override
        public void onFragmentDetached(FragmentManager fragmentManager, Fragment fragment) {
          log.debug("onFragmentDetached: {}", fragment);
        }

      }, true);
    }
  }
}
