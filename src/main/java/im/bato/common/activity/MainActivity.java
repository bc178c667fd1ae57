/*
 * Main screen of the app, hosting content fragments in R.id.over behind a five-tab bottom
 * navigation. On create it registers with EventBus, wires the navigator to the fragment manager
 * and starts an update check. The result leads through showStartScreen to the welcome screen, the
 * user-info screen, an intent-driven screen or the tabs. Tabs are built lazily and only once,
 * guarded by tabsInitialized. EventBus handlers keep the connection state and the unread and
 * nearby badges current and handle logout. One handler tears down every fragment and recreates the
 * activity.
 */
package im.bato.common.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

import im.bato.R;
import im.bato.common.BaseFragment;
import im.bato.common.PlayerListener;
import im.bato.common.ui.FontManager;
import im.bato.contact.ContactsChangeObserver;
import im.bato.contact.sync.ContactSync;
import im.bato.conversation.loader.MediaLoader;

import garteto.holder2.Placeholder;
import garteto.binding.MainNavBindingBase;
import garteto.keyed.Sentinel;
import garteto.cleanup.ActivityCleaner;
import garteto.grouprecord.CountedRecord;
import garteto.format.AppUtils;
import garteto.format.CollectionUtils;
import garteto.format.NotificationUtils;
import garteto.format.SessionStore;
import garteto.format.StringUtils;
import garteto.model.ChatType;
import garteto.model.ProfileModel;
import garteto.nearby.NearbyInteractor;
import garteto.nearbyevent.ConversationRequestReceivedEvent;
import garteto.event.NearbyRequestHandledEvent;
import garteto.nearbyevent.ConversationRequestsLoadedEvent;
import garteto.presenter.BasePresenter;
import garteto.profile.ProfileService;
import garteto.update.UpdateChecker;
import garteto.update.UpdateInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity<MainNavBindingBase, ContentPresenter> {

    @Inject
    ProfileService profileRepository;

    @Inject
    NearbyInteractor nearbyInteractor;

    @Inject
    MediaLoader localFileService;

    @Inject
    ContentNavigator navigator;

    @Inject
    UpdateChecker updateChecker;

    @Inject
    ContactsChangeObserver contactObserver;

    /**
     * Tab actions in display order, so list index equals bottom-navigation position: 0
     * conversations, 1 contacts, 2 nearby, 3 services, 4 settings.
     */
    private List<ItemAction> tabs;

    /**
     * Starts at 2, so the nearby tab is selected when the bar is first built.
     */
    private int selectedTab = 2;

    // boolean to prevent calling click on tab initialized
    private boolean tabsInitialized = false;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents arriving while the activity is alive are all offered to each handler with
        // clearStack false. Unlike showStartScreen, all three run even when an earlier one handled
        // the intent.
        handleShareIntent(intent, false);
        handleProfileViewIntent(intent, false);
        handleViewProfileIntent(intent, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy to match the register call in onCreate, so no bus events reach
        // a destroyed activity.
        EventBus.getDefault().unregister(this);
        ActivityCleaner.clear(this);
    }

    @Override
    public void showLoadingView() {
        binding.toolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        binding.toolbar.setVisibility(View.GONE);
    }

    @Override
    public void showNavigationView() {
        // The bottom bar can be missing from the binding, in which case showing or hiding
        // navigation does nothing.
        if (binding.bottomNavigation == null) {
            return;
        }

        // Builds the tabs on first demand, so a screen can reveal the bar before the start flow
        // has set it up.
        if(!tabsInitialized) {
           setupBottomNavigation();
        }

        binding.bottomNavigation.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNavigationView() {
        if (binding.bottomNavigation == null) {
            return;
        }

        binding.bottomNavigation.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.main_activity;
    }

    @Override
    public Class<ContentPresenter> getViewModelType() {
        return ContentPresenter.class;
    }

    /**
     * Offline devices skip the update check and go straight to the start screen with intent
     * checks. Otherwise the outcome arrives either through the error callback below or as an
     * UpdateInfo event handled further down.
     */
    public void checkForUpdate() {
        if (AppUtils.isOffline(getBaseContext())) {
            showStartScreen(true);
            return;
        }

        // A failed check also ends at showStartScreen, posted to the main thread because the
        // callback thread is not guaranteed to be it.
        updateChecker.checkUpdate(15, new BasePresenter() {
            @Override
            protected void showError() {
                logger.info("Check Update Failed");
                MainActivity.this.appExecutors.getMainThread().execute(() -> proceed());
            }

            private void proceed() {
                MainActivity.this.showStartScreen(true);
            }

            @Override
            protected void reload() {

            }
        });
    }

    /**
     * Routes to the first screen. With no profile, or when reading it throws, the welcome screen
     * opens. An empty username opens the user-info screen. Otherwise the tabs are set up, unless
     * checkIntents is true and the launch intent is claimed by a handler.
     */
    public void showStartScreen(boolean checkIntents) {
        ProfileModel profile;
        try {
            profile = profileRepository.getCurrentProfile();
        } catch (Exception e) {
            log.warn(e.getMessage());
            profile = null;
        }

        if (profile != null) {
            if (StringUtils.isEmpty2(profile.username)) {
                navigator.showUserInfo();
            } else {
                if (checkIntents) {
                    // The && chain stops at the first handler that returns true, so share, then
                    // contact-profile, then notification intents take priority in that order.
                    // clearStack is true because this is the first screen.
                    if (!handleShareIntent(getIntent(), true) &&
                            !handleProfileViewIntent(getIntent(), true) &&
                            !handleViewProfileIntent(getIntent(), true)) {
                        setupBottomNavigation();
                    }
                } else {
                    setupBottomNavigation();
                }
            }
        } else {
            navigator.showWelcome();
        }
    }

    /**
     * Handles the custom notification VIEW action carrying PROFILE_ID and PROFILE_TYPE extras. It
     * returns true only when a conversation was actually opened.
     */
    private boolean handleViewProfileIntent(Intent intent, boolean clearStack) {
        String action = intent.getAction();
        if ("im.bato.notification.VIEW".equals(action)) {
            String chatId = intent.getStringExtra("PROFILE_ID");
            // A missing PROFILE_TYPE defaults to -1. The null check below then skips the intent
            // whenever ChatType.fromCode gives no type for the code.
            int chatCode = intent.getIntExtra("PROFILE_TYPE", -1);
            ChatType chatType = ChatType.fromCode(chatCode);
            if (chatId != null && chatType != null) {
                ProfileModel profile = profileRepository.getProfile(chatId);
                if (profile != null) {
                    navigator.openConversation(chatId, chatType, clearStack);
                    return true;
                }
                // If the profile is not stored locally, the user gets a notice and false is
                // returned, so showStartScreen still falls back to the tabs.
                showInfoMessage(R.string.conversation_not_exist);
            }
        }
        return false;
    }

    private boolean handleShareIntent(Intent intent, boolean clearStack) {
        String action = intent.getAction();
        String type = intent.getType();
        String sharedText = null;
        ArrayList<Uri> imageUris = null;
        if (Intent.ACTION_SEND.equals(action)) {
            if (type != null && type.startsWith("text/")) {
                sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
            } else {
                imageUris = new ArrayList<>();
                imageUris.add((Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM));
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
            // For SEND_MULTIPLE the list comes straight from the extra and is null when the extra
            // is absent, leaving the intent unhandled.
            imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        }

        if (imageUris != null || sharedText != null) {
            navigator.showSelectedImages(imageUris, sharedText, clearStack);
            return true;
        }

        return false;
    }

    private boolean handleProfileViewIntent(Intent intent, boolean clearStack) {
        String action = intent.getAction();
        String type = intent.getType();

        // Matches a VIEW intent for a contacts row with the app's profile MIME type, the kind the
        // system contacts app opens for a synced account entry.
        if (Intent.ACTION_VIEW.equals(action) &&
                type != null && type.equals("vnd.android.cursor.item/vnd.im.bato.profile") &&
                intent.getData() != null) {
            Cursor cursor = getContentResolver().query(intent.getData(), null, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                // The chat id is read from the DATA1 column of the first row only; later rows are
                // ignored.
                String chatId = cursor.getString(cursor.getColumnIndex("DATA1"));
                ProfileModel recipient = profileRepository.getProfile(chatId);
                navigator.openProfile(recipient, viewModel.getUserId(), clearStack);
                cursor.close();
                return true;
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        return false;
    }

    @Override
    public void setProgressVisibleState(boolean show) {
        // Progress is shown through the view model, which the layout binds, rather than through
        // the loading dialog.
        viewModel.setLoading(show);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The navigator needs the fragment manager before checkForUpdate, which can navigate
        // straight away.
        navigator.setFragmentManager(getSupportFragmentManager());
        // Registered before the update check so subscriber methods, including the UpdateInfo
        // handler, can receive events posted from then on.
        EventBus.getDefault().register(this);

        EasyPermissions.requestPermissions(this, getString(R.string.app_name), 124,
                new String[]{});

        // Turns on the BaseActivity callbacks that refresh BaseFragment screens when their views
        // are created or one above them detaches.
        super.registerFragmentCallbacks();

        checkForUpdate();

        registerContactObserver();
    }

    /**
     * EasyPermissions calls this method again once request 177 is granted, via
     * onRequestPermissionsResult. It therefore runs both from onCreate and after the user grants
     * contacts access.
     */
    @AfterPermissionGranted(177)
    public void registerContactObserver() {
        if (getApplicationContext() == null) {
            return;
        }

        String[] perms = {android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS};

        if (EasyPermissions.hasPermissions(getApplicationContext(), perms)) {
            // Unregistering first means repeated calls leave the observer registered only once.
            super.getContentResolver().unregisterContentObserver(contactObserver);
            try {
                getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, false, contactObserver);
            } catch (Exception e) {
                log.error("can't register contact change observer, maybe permission not granted", e);
            }
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.app_name),
                    177, perms);
        }
    }

    /**
     * On the first call, builds the bar, binds the view model and player host, and selects
     * selectedTab. Later calls only rerun the current tab's navigation action.
     */
    private void setupBottomNavigation() {

        if (tabsInitialized) {
            tabs.get(selectedTab).execute();
            return;
        }

        // post runs after the next layout pass, so the bar has a real height when it is stored as
        // the bottom-bar height.
        binding.bottomNavigation.post(() -> onNavigationMeasured());

        binding.setNavigator(viewModel);
        binding.setHost(new PlayerListener() {
            @Override
            public void onPlay() {
                Fragment fragment = MainActivity.this.getSupportFragmentManager().findFragmentById(R.id.over);
                if (fragment != null) {
                    ((BaseFragment) fragment).showMediaDialog(MainActivity.this.viewModel);
                }
            }

            @Override
            public void onRelease() {
                MainActivity.this.viewModel.refreshConnection();
            }

            @Override
            public void onPrepare() {
                MainActivity.this.viewModel.clearCache();
            }
        });

        // Tabs are created before items are added, since the items are generated from the tabs
        // list.
        createTabs();

        binding.bottomNavigation.removeAllItems();

        // Items are re-added in list order after removeAllItems, so positions line up with tabs
        // indices.
        for (ItemAction tab : tabs) {
            addTabItem(tab.getLabelRes(), tab.getIconRes());
        }

        binding.bottomNavigation.setNotificationTypeface(FontManager.getCurrentTypeface());
        binding.bottomNavigation.setDefaultBackgroundResource(R.drawable.bottom_navigation_background);

        binding.bottomNavigation.setAccentColor(ContextCompat.getColor(getBaseContext(), R.color.gradient_start));
        binding.bottomNavigation.setInactiveColor(ContextCompat.getColor(getBaseContext(), R.color.headerFooterIconColor));
        binding.bottomNavigation.setForceTint(true);
        binding.bottomNavigation.setTranslucentNavigationEnabled(true);
        binding.bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_HIDE);
        // Taps go through selectTab, whose return value tells the library whether to accept the
        // selection.
        binding.bottomNavigation.setOnTabSelectedListener((position, wasSelected) -> selectTab(position, wasSelected));

        // The true flag lets the library report this selection to the listener above. Because
        // tabsInitialized is still false, selectTab runs the tab action even if the item counts as
        // already selected.
        binding.bottomNavigation.setCurrentItem(selectedTab, true);

        // Set only after the initial selection, so that selection is not swallowed as a repeat tap
        // and later calls take the short path at the top.
        tabsInitialized = true;

        updateNearbyBadge();
        updateUnreadBadge();
    }

    private void onNavigationMeasured() {
        setBottomBarHeight(binding.bottomNavigation.getHeight());
    }

    /**
     * After setup, tapping the tab that is already selected returns false and does nothing. Any
     * other tap hides the keyboard, records the position and runs that tab's navigation.
     */
    private boolean selectTab(int position, boolean wasSelected) {

        if (tabsInitialized && wasSelected) {
            return false;
        }

        hideKeyboard();
        selectedTab = position;
        tabs.get(position).execute();
        return true;
    }

    private void addTabItem(int labelId, int iconId) {
        AHBottomNavigationItem item = new AHBottomNavigationItem(labelId, iconId, R.color.status_bar_background);
        binding.bottomNavigation.addItem(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Asks Google Play services to prompt the user to install or update it if this device
        // lacks a usable version.
        com.google.android.gms.common.GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this);
    }

    /**
     * Sets the unread-chat count on position 0, the conversations tab. A count of 0 clears the
     * badge, and nothing happens before the bar has items.
     */
    private void updateUnreadBadge() {
        if (binding.bottomNavigation == null || binding.bottomNavigation.getItemsCount() == 0) {
            return;
        }
        long unreadChats = profileRepository.getUnreadCount();
        if(unreadChats > 0) {
            binding.bottomNavigation.setNotification(String.valueOf(unreadChats), 0);
        } else {
            binding.bottomNavigation.setNotification((String) null, 0);
        }
    }

    private void updateNearbyBadge() {
        if (binding.bottomNavigation == null || binding.bottomNavigation.getItemsCount() == 0) {
            return;
        }

        Collection<?> conversationRequests = nearbyInteractor.getConversationRequests();
        // The nearby badge sits on position 2, the nearby tab. An empty or null request collection
        // clears it, otherwise it shows the request count.
        binding.bottomNavigation.setNotification(CollectionUtils.isEmpty(conversationRequests) ?
                null : String.valueOf(nearbyInteractor.getConversationRequests().size()), 2);
    }

    /**
     * Order matters: each entry's index is its bar position and the badge and selectedTab indices
     * refer to it.
     */
    private void createTabs() {
        tabs = new ArrayList<>();
        tabs.add(new ItemAction(R.string.conversations, R.drawable.ic_conversation_black_24dp) {
            @Override
            public void execute() {
                navigator.showConversationList();
            }
        });
        tabs.add(new ItemAction(R.string.contacts, R.drawable.ic_contact_black_24dp) {
            @Override
            public void execute() {
                navigator.showContactList();
            }
        });
        tabs.add(new ItemAction(R.string.nearby, R.drawable.ic_nearby_black_24dp) {
            @Override
            public void execute() {
                navigator.showNearby();
            }
        });
        tabs.add(new ItemAction(R.string.services, R.drawable.ic_service_black_24dp) {
            @Override
            public void execute() {
                navigator.showServices();
            }
        });
        tabs.add(new ItemAction(R.string.setting, R.drawable.ic_cast_black_24dp) {
            @Override
            public void execute() {
                navigator.showSettings();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers the @AfterPermissionGranted method for
        // the matching request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(CountedRecord countEvent) {
        // Counts are mapped as 3 to offline mode, 2 to connecting mode, and 1 or 0 to connected
        // mode with the status position reset to 0. Any other count is ignored.
        if (countEvent.getCount() == 3) {
            viewModel.enterOfflineMode();
        } else if (countEvent.getCount() == 2) {
            viewModel.enterConnectingMode();
        } else if (countEvent.getCount() == 1 || countEvent.getCount() == 0) {
            viewModel.getConnectionStatus().setPosition(0);
            viewModel.enterConnectedMode();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(Sentinel event) {
        updateUnreadBadge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(ConversationRequestReceivedEvent event) {
        updateNearbyBadge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(NearbyRequestHandledEvent event) {
        updateNearbyBadge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(ConversationRequestsLoadedEvent event) {
        updateNearbyBadge();
    }

    /**
     * Runs on a background thread for logout. Each cleanup step has its own try so a failing step
     * is logged and the rest still run.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handle(Placeholder event) {
        sessionManager.refreshToken();
        try {
            localFileService.clearDiskCache();
        } catch (Exception e) {
            log.warn("file service not init for deleting local files");
        }

        try {
            musicPlayer.release();
        } catch (Exception e) {
            log.warn("music player exception in logout");
        }

        try {
            nearbyRepository.clearAll();
            updateNearbyBadge();
        } catch (Exception e) {
            log.warn("nearby repository exception in logout");
        }

        try {
            NotificationUtils.cancelAllNotifications(this);
        } catch (Exception e) {
            log.warn("notification service exception in logout");
        }

        try {
            database.clearAllTables();
        } catch (Exception e) {
            log.warn("deleteChannel db exception in logout");
        }

        try {
            preferenceRepository.clearPreferences();
        } catch (Exception e) {
            log.warn("exception on clear shared preference repository in logout");
        }

        try {
            ContactSync.clearLocalContacts(getApplicationContext());
            getContentResolver().unregisterContentObserver(contactObserver);
        } catch (Exception e) {
            log.warn("exception on clear local contact repository in logout");
        }

        // UI changes are posted back to the main thread because this handler runs off it.
        appExecutors.getMainThread().execute(() -> resetToFirstTab());
    }

    /**
     * After logout, shows the welcome screen and moves the bar to the first tab. The false flag
     * skips the tab listener, so the conversations screen is not opened.
     */
    private void resetToFirstTab() {
        navigator.showWelcome();
        selectedTab = 0;
        binding.bottomNavigation.setCurrentItem(0, false);
    }

    /**
     * Removes every fragment, last to first, each committed immediately, then empties the back
     * stack and recreates the activity for a full restart of the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(PlaceholderHolder event) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            getSupportFragmentManager().beginTransaction().remove(fragments.get(i)).commitNow();
        }

        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, and with a null name every
        // back-stack entry is popped.
        getSupportFragmentManager().popBackStackImmediate(null, 1);

        binding.bottomNavigation.setCurrentItem(0, false);
        recreate();
    }

    /**
     * Handles the update-check result. With no points, or with the stored last-check time equal to
     * this timestamp and no update available, the normal start flow resumes. Otherwise the update
     * is stored in SessionStore and the update dialog opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(UpdateInfo update) {
        long updateDate = preferenceRepository.getLastCheckTime();
        if (CollectionUtils.isEmpty(update.getPoints()) || (updateDate == update.getTimestamp() && !update.isAvailable())) {
            // Although this handler already runs on the main thread, posting defers navigation
            // until the current event delivery has finished.
            appExecutors.getMainThread().execute(() -> retryNavigateToStart());
        } else {
            SessionStore.setCurrentUser(update);
            appExecutors.getMainThread().execute(() -> openStartScreen());
        }
    }

    private void retryNavigateToStart() {
        showStartScreen(true);
    }

    private void openStartScreen() {
        navigator.showUpdateDialog();
    }
}
