/*
 * Abstract base for the app's data-binding activities. onCreate inflates the layout named by
 * getLayoutResId into binding and obtains viewModel from the injected factory. It also sizes
 * dialogs from the screen width and starts analytics. Subclasses supply layout, view-model type
 * and the loading and navigation views. They get a shared loading dialog, styled snackbars,
 * fragment refresh callbacks and back handling keyed on the fragment in R.id.over. Fragments
 * obtain their injector through androidInjector, which dispatches to the factories bound by the
 * subcomponent modules.
 */
package im.bato.common.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import im.bato.AppExecutors;
import im.bato.R;
import im.bato.common.BaseFragment;
import im.bato.common.BaseViewModel;
import im.bato.common.database.AppDatabase;
import im.bato.common.database.AppDatabase2;
import im.bato.common.ui.FontManager;

import garteto.format.AppUtils;
import garteto.format.MusicPlayer;
import garteto.locale.LocaleManager;
import garteto.login2.LoginPresenter;
import garteto.nearby.NearbyNotificationCache;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * T is the generated binding for the subclass layout and V is the view-model class returned by
 * getViewModelType; both fields stay null until onCreate has run.
 */
public abstract class BaseActivity<T extends ViewDataBinding, V extends BaseViewModel>
        extends AppCompatActivity implements dagger.android.HasAndroidInjector {

    @Inject
    protected AppExecutors appExecutors;

    /**
     * Returned from androidInjector so that fragments hosted here resolve their class-keyed
     * injector factories through this activity.
     */
    @Inject
    dagger.android.DispatchingAndroidInjector<Object> androidInjector;

    @Inject
    MusicPlayer musicPlayer;

    @Inject
    NearbyNotificationCache nearbyRepository;

    @Inject
    AppDatabase database;

    @Inject
    AppDatabase2 preferenceRepository;

    @Inject
    LoginPresenter sessionManager;

    /**
     * Must already be injected when onCreate runs, because onCreate hands it straight to
     * ViewModelProviders.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    T binding;

    V viewModel;

    private FirebaseAnalytics analytics;

    protected final Logger log;

    /**
     * Holds at most one loading dialog; null means none is shown or queued to show, and
     * showLoading, createLoadingDialog and dismissDialog all test it.
     */
    private Dialog loadingDialog;

    /**
     * Five sixths of the screen width in pixels, computed once in onCreate for callers that size
     * dialogs.
     */
    private int dialogWidth;

    /**
     * Stays 0 until a subclass stores a measured height through setBottomBarHeight.
     */
    private int bottomBarHeight;

    public BaseActivity() {
        // getClass() is the runtime subclass, so log lines carry the concrete activity's name
        // rather than BaseActivity.
        log = LoggerFactory.getLogger(getClass());
    }

    @Override
    public dagger.android.AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    public abstract void showLoadingView();

    public abstract void setProgressVisibleState(boolean show);

    public abstract void hideLoadingView();

    public abstract void showNavigationView();

    public abstract void hideNavigationView();

    public abstract int getLayoutResId();

    public abstract Class<V> getViewModelType();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Analytics is created here, so logEvent and setScreenName work only after onCreate.
        this.analytics = FirebaseAnalytics.getInstance(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        double width = displayMetrics.widthPixels;
        // For example, a 1080 px wide display gives 1080 × 5/6 = 900, stored as the int
        // dialogWidth.
        double paddingPercent = 5.0 / 6.0;
        width *= paddingPercent;
        this.dialogWidth = (int) width;
        // setContentView through DataBindingUtil both inflates the layout and returns the binding
        // that the subclasses read their views from.
        binding = DataBindingUtil.setContentView(this, getLayoutResId());
        // The view model is scoped to this activity, so it outlives configuration-change
        // recreation of the activity.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(getViewModelType());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets resources for this activity resolve in the locale chosen
        // by LocaleManager instead of the device default.
        super.attachBaseContext(LocaleManager.wrap(newBase));
    }

    /**
     * The null check here runs on the caller's thread, but creation is posted to the main thread
     * because Dialog must be built and shown there.
     */
    public synchronized void showLoading(boolean cancelable) {
        if (loadingDialog != null) {
            return;
        }
        appExecutors.getMainThread().execute(() -> createLoadingDialog(cancelable));
    }

    private void createLoadingDialog(boolean cancelable) {
        // Checked again because several showLoading calls can queue tasks before the first one
        // assigns loadingDialog; only the first task builds a dialog.
        if (loadingDialog != null) {
            return;
        }
        loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View loadingView = View.inflate(this, R.layout.layout_progress, null);

        ProgressBar progressBar = (ProgressBar) loadingView.findViewById(R.id.progressBar);

        // setProgressTintList exists only from API 21, so older devices keep the default progress
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary)));
        }

        loadingDialog.setContentView(loadingView);
        loadingDialog.setCancelable(cancelable);

        // A transparent window background leaves only the inflated progress layout visible instead
        // of a dialog box.
        if (loadingDialog.getWindow() != null)
            loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        loadingDialog.show();
    }

    public void showInfoMessage(int message, Object... args) {
        showSnackbar(R.drawable.background_rect2, message, args);
    }

    public void showErrorMessage(int message, Object... args) {
        showSnackbar(R.drawable.background_rect3, message, args);
    }

    /**
     * Shows a short snackbar with the given background drawable, message text formatted from the
     * string resource and args, and the app font. It does nothing until a binding exists.
     */
    private void showSnackbar(int background, int message, Object... args) {
        if (binding == null || getBaseContext() == null) {
            return;
        }

        Snackbar snackbar = Snackbar.make(binding.getRoot(), getString(message, args), Snackbar.LENGTH_SHORT);

        snackbar.getView().setBackground(ContextCompat.getDrawable(getBaseContext(), background));

        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);

        // Keeps the current bold or italic style while the typeface is swapped for the app font.
        int style = textView.getTypeface().getStyle();

        textView.setTypeface(FontManager.getCurrentTypeface(), style);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) snackbar.getView().getLayoutParams();
        // setMargins takes raw pixels, so the gap is 12 px on every side regardless of screen
        // density.
        params.setMargins(12, 12, 12, 12);
        snackbar.getView().setLayoutParams(params);
        snackbar.show();
    }

    public synchronized void showLoadingIfHidden() {
        if (loadingDialog != null) {
            return;
        }

        // The dialog shown from here is never cancelable by the back button or outside touch.
        showLoading(false);
    }

    public synchronized void hideLoadingDialog() {
        // Posted to the main thread like creation, so a dismiss queued after a show runs after
        // that dialog exists.
        appExecutors.getMainThread().execute(() -> dismissDialog());
    }

    private void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                log.error("exception to dismiss loading dialog");
            }
        }
        // Cleared even when the dialog was not showing or dismiss threw, so the next showLoading
        // builds a fresh dialog.
        loadingDialog = null;
    }

    public int getDialogWidth() {
        return dialogWidth;
    }

    public int getBottomBarHeight() {
        return bottomBarHeight;
    }

    /**
     * Set by subclasses once the bottom bar has been measured; getBottomBarHeight returns 0 before
     * then.
     */
    public void setBottomBarHeight(int bottomBarHeight) {
        this.bottomBarHeight = bottomBarHeight;
    }

    public void hideKeyboard() {
        AppUtils.hideKeyboard(this);
    }

    public Toolbar getToolbar() {
        return findViewById(R.id.toolbar);
    }

    /**
     * The injected app database, for screens that are not injected themselves (DraftsFragment).
     */
    public AppDatabase getDatabase() {
        return database;
    }

    /**
     * Not called by onCreate; a subclass must call it to have BaseFragment screens refresh their
     * UI. The false flag watches only fragments of this manager, not nested child fragments.
     */
    protected void registerFragmentCallbacks() {
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDetached(FragmentManager fm, Fragment f) {
                super.onFragmentDetached(fm, f);
                // Only detaching a BaseFragment triggers a refresh. The fragment then left in
                // R.id.over is refreshed, so the screen underneath updates when the one above goes
                // away.
                if (!(f instanceof BaseFragment)) {
                   return;
                }

                Fragment fragment = fm.findFragmentById(R.id.over);
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).refreshUi();
                }
            }

            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState);
                // Every BaseFragment refreshes as soon as its view exists.
                if (f instanceof BaseFragment) {
                    ((BaseFragment) f).refreshUi();
                }
            }
        }, false);
    }

    @Override
    public void onBackPressed() {
        // Back is consumed silently when the fragment in R.id.over is a BaseFragment whose
        // shouldShowToolbar returns true. Other fragments, or an empty container, get the default
        // back behaviour.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.over);
        if (fragment instanceof BaseFragment) {
            if(!((BaseFragment) fragment).shouldShowToolbar()){
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Forwards to Firebase Analytics and needs onCreate to have set analytics first.
     */
    public void logEvent(String eventName, Bundle params) {
        analytics.logEvent(eventName, params);
    }

    public void setScreenName(String screenName) {
        analytics.setCurrentScreen(this, screenName, null);
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(String permission) {
        return false;
    }
}
