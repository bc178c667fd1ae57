/*
 * Carries client configuration under the CONFIG type: service URLs, size and length limits,
 * timings, age ranges, bot commands, and the calendar, language and feature choices. Most fields
 * get defaults in their initializers, so a new instance already holds a full set of values. Only
 * appTitle and the URL fields stay null, and time stays 0. Three nested enums give the allowed
 * calendar, language and feature values, and the matching lists default to every constant of each.
 * Getters return the stored objects directly, and setters replace them without any checks.
 */
package im.bato.common.model.notification.config;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AppConfigNotification extends NotificationAbstract {

    /**
     * Declaration order here sets the order of the default calendars list, because that list is
     * built from values().
     */
    public enum BatoCalendar {
        JALALI,
        GREGORIAN,
        LUNAR,
    }

    public enum BatoLanguage {
        PERSIAN,
        ENGLISH,
        ARABIC,
    }

    /**
     * Every constant here is in the default features list. A newly added constant therefore
     * appears in it unless setFeatures replaces the list.
     */
    public enum BatoFeatures {
        CARD_TO_CARD,
        NEARBY,
        ACCOUNT_DELETE,
        SESSION_MANAGEMENT,
        LANGUAGE_CHANGE,
        CALENDAR_CHANGE,
        SERVICES,
        GROUP,
        CHANNEL,
        PERSONAL_SPACE,
        FORM,
    }

    /**
     * No initializer, so this is 0 until setTime is called.
     */
    private long time;
    private String appName = "Bato";
    /**
     * appTitle and the URL fields below have no initializer and are null until their setters run.
     */
    private String appTitle;
    private String apiUrl;
    private String pushUrl;
    private String authUrl;
    private String cloudUrl;
    private String logoUrl;
    private String termAndConditionUrl;
    private String defaultCountry = "IR";
    /**
     * Collections.singletonList gives an immutable one-element list, so add or remove on the
     * default throws UnsupportedOperationException. Use setExcludedCountries to change it.
     */
    private List<String> excludedCountries = Collections.singletonList("IL");
    /**
     * A whole-string match needs a leading letter, then 4 to 100 letters, digits or underscores,
     * then a final letter or digit, so the length runs from 6 to 102. For example ab_cd1 fits,
     * ab_cd_ fails because it ends in an underscore, and abc1 is too short.
     */
    private String usernameRegex = "[A-Za-z][A-Za-z0-9_]{4,100}[A-Za-z0-9]";
    /**
     * Starts with the same pattern as usernameRegex, but it is a separate field, so changing one
     * leaves the other as it is.
     */
    private String channelUsernameRegex = "[A-Za-z][A-Za-z0-9_]{4,100}[A-Za-z0-9]";
    private int channelMaxMembersCount = 10000;
    /**
     * 10_000_000 fits easily in an int, whose maximum is 2147483647.
     */
    private int channelMaxFollowersCount = 10_000_000;
    private int descriptionMaxLength = 200;
    private int displayNameMaxLength = 100;
    private int nearbyMessageMaxLength = 100;
    private int otpCodeLength = 5;
    private int messageReSendRetryCount = 5;
    /**
     * The Ms suffix marks millisecond values: 120 here is 0.12 seconds, and the 10000 below is 10
     * seconds.
     */
    private int requestSendDelayMs = 120;
    private int responseWaitTimeMs = 10000;
    private int forwardHighlightTimeMs = 1500;
    /**
     * 120000000 ms is 120000 seconds, about 33.3 hours. As ints, these Ms fields cannot go past
     * 2147483647 ms, about 24.8 days.
     */
    private int contactSyncTimeoutMs = 120000000;
    /**
     * 120000 ms is 2 minutes.
     */
    private int locationValidityMs = 120000;
    private double defaultLocationLatitude = 300000.0d;
    private double defaultLocationLongitude = 300000.0d;
    /**
     * 60000 ms is 1 minute between resends.
     */
    private int otpResendIntervalMs = 60000;
    /**
     * The enable and search ranges both default to 15 through 120 but are four separate fields, so
     * each bound can change alone. The setters take any int, including a minimum above its
     * maximum.
     */
    private int nearbyEnableMinAge = 15;
    private int nearbyEnableMaxAge = 120;
    private int nearbySearchMinAge = 15;
    private int nearbySearchMaxAge = 120;
    /**
     * Unlike the timing fields above, this name has no Ms suffix.
     */
    private int nearbySearchInterval = 120;
    private String botStartCommand = "/start";
    private String botStopCommand = "/stop";
    /**
     * Both defaults are in the default calendars and languages lists. Nothing here keeps them
     * inside those lists once either side is set.
     */
    private BatoCalendar defaultCalendar = BatoCalendar.JALALI;
    private BatoLanguage defaultLanguage = BatoLanguage.PERSIAN;
    /**
     * Arrays.asList over values() gives a fixed-size list in declaration order: set works, but add
     * and remove throw UnsupportedOperationException. values() returns a fresh array on each call,
     * so each instance gets its own backing array.
     */
    private List<BatoFeatures> features = Arrays.asList(BatoFeatures.values());
    private List<BatoCalendar> calendars = Arrays.asList(BatoCalendar.values());
    private List<BatoLanguage> languages = Arrays.asList(BatoLanguage.values());

    /**
     * Returns 0 when setTime has not been called.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getAuthUrl() {
        return authUrl;
    }

    public void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
    }

    public String getCloudUrl() {
        return cloudUrl;
    }

    public void setCloudUrl(String cloudUrl) {
        this.cloudUrl = cloudUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getTermAndConditionUrl() {
        return termAndConditionUrl;
    }

    public void setTermAndConditionUrl(String termAndConditionUrl) {
        this.termAndConditionUrl = termAndConditionUrl;
    }

    public String getDefaultCountry() {
        return defaultCountry;
    }

    public void setDefaultCountry(String defaultCountry) {
        this.defaultCountry = defaultCountry;
    }

    /**
     * Returns the stored list, not a copy, so the default is the immutable singleton list.
     */
    public List<String> getExcludedCountries() {
        return excludedCountries;
    }

    /**
     * Stores the given list as it is, null included. getExcludedCountries then returns that same
     * object.
     */
    public void setExcludedCountries(List<String> excludedCountries) {
        this.excludedCountries = excludedCountries;
    }

    public String getUsernameRegex() {
        return usernameRegex;
    }

    public void setUsernameRegex(String usernameRegex) {
        this.usernameRegex = usernameRegex;
    }

    public String getChannelUsernameRegex() {
        return channelUsernameRegex;
    }

    public void setChannelUsernameRegex(String channelUsernameRegex) {
        this.channelUsernameRegex = channelUsernameRegex;
    }

    public int getChannelMaxMembersCount() {
        return channelMaxMembersCount;
    }

    public void setChannelMaxMembersCount(int channelMaxMembersCount) {
        this.channelMaxMembersCount = channelMaxMembersCount;
    }

    public int getChannelMaxFollowersCount() {
        return channelMaxFollowersCount;
    }

    public void setChannelMaxFollowersCount(int channelMaxFollowersCount) {
        this.channelMaxFollowersCount = channelMaxFollowersCount;
    }

    public int getDescriptionMaxLength() {
        return descriptionMaxLength;
    }

    public void setDescriptionMaxLength(int descriptionMaxLength) {
        this.descriptionMaxLength = descriptionMaxLength;
    }

    public int getDisplayNameMaxLength() {
        return displayNameMaxLength;
    }

    public void setDisplayNameMaxLength(int displayNameMaxLength) {
        this.displayNameMaxLength = displayNameMaxLength;
    }

    public int getNearbyMessageMaxLength() {
        return nearbyMessageMaxLength;
    }

    public void setNearbyMessageMaxLength(int nearbyMessageMaxLength) {
        this.nearbyMessageMaxLength = nearbyMessageMaxLength;
    }

    public int getOtpCodeLength() {
        return otpCodeLength;
    }

    public void setOtpCodeLength(int otpCodeLength) {
        this.otpCodeLength = otpCodeLength;
    }

    public int getMessageReSendRetryCount() {
        return messageReSendRetryCount;
    }

    public void setMessageReSendRetryCount(int messageReSendRetryCount) {
        this.messageReSendRetryCount = messageReSendRetryCount;
    }

    public int getRequestSendDelayMs() {
        return requestSendDelayMs;
    }

    public void setRequestSendDelayMs(int requestSendDelayMs) {
        this.requestSendDelayMs = requestSendDelayMs;
    }

    public int getResponseWaitTimeMs() {
        return responseWaitTimeMs;
    }

    public void setResponseWaitTimeMs(int responseWaitTimeMs) {
        this.responseWaitTimeMs = responseWaitTimeMs;
    }

    public int getForwardHighlightTimeMs() {
        return forwardHighlightTimeMs;
    }

    public void setForwardHighlightTimeMs(int forwardHighlightTimeMs) {
        this.forwardHighlightTimeMs = forwardHighlightTimeMs;
    }

    public int getContactSyncTimeoutMs() {
        return contactSyncTimeoutMs;
    }

    public void setContactSyncTimeoutMs(int contactSyncTimeoutMs) {
        this.contactSyncTimeoutMs = contactSyncTimeoutMs;
    }

    public int getLocationValidityMs() {
        return locationValidityMs;
    }

    public void setLocationValidityMs(int locationValidityMs) {
        this.locationValidityMs = locationValidityMs;
    }

    public double getDefaultLocationLatitude() {
        return defaultLocationLatitude;
    }

    public void setDefaultLocationLatitude(double defaultLocationLatitude) {
        this.defaultLocationLatitude = defaultLocationLatitude;
    }

    public double getDefaultLocationLongitude() {
        return defaultLocationLongitude;
    }

    public void setDefaultLocationLongitude(double defaultLocationLongitude) {
        this.defaultLocationLongitude = defaultLocationLongitude;
    }

    public int getOtpResendIntervalMs() {
        return otpResendIntervalMs;
    }

    public void setOtpResendIntervalMs(int otpResendIntervalMs) {
        this.otpResendIntervalMs = otpResendIntervalMs;
    }

    public int getNearbyEnableMinAge() {
        return nearbyEnableMinAge;
    }

    public void setNearbyEnableMinAge(int nearbyEnableMinAge) {
        this.nearbyEnableMinAge = nearbyEnableMinAge;
    }

    public int getNearbyEnableMaxAge() {
        return nearbyEnableMaxAge;
    }

    public void setNearbyEnableMaxAge(int nearbyEnableMaxAge) {
        this.nearbyEnableMaxAge = nearbyEnableMaxAge;
    }

    public int getNearbySearchMinAge() {
        return nearbySearchMinAge;
    }

    public void setNearbySearchMinAge(int nearbySearchMinAge) {
        this.nearbySearchMinAge = nearbySearchMinAge;
    }

    public int getNearbySearchMaxAge() {
        return nearbySearchMaxAge;
    }

    public void setNearbySearchMaxAge(int nearbySearchMaxAge) {
        this.nearbySearchMaxAge = nearbySearchMaxAge;
    }

    public int getNearbySearchInterval() {
        return nearbySearchInterval;
    }

    public void setNearbySearchInterval(int nearbySearchInterval) {
        this.nearbySearchInterval = nearbySearchInterval;
    }

    public String getBotStartCommand() {
        return botStartCommand;
    }

    public void setBotStartCommand(String botStartCommand) {
        this.botStartCommand = botStartCommand;
    }

    public String getBotStopCommand() {
        return botStopCommand;
    }

    public void setBotStopCommand(String botStopCommand) {
        this.botStopCommand = botStopCommand;
    }

    public BatoCalendar getDefaultCalendar() {
        return defaultCalendar;
    }

    public void setDefaultCalendar(BatoCalendar defaultCalendar) {
        this.defaultCalendar = defaultCalendar;
    }

    public BatoLanguage getDefaultLanguage() {
        return defaultLanguage;
    }

    public void setDefaultLanguage(BatoLanguage defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
    }

    /**
     * Returns the stored list itself, so a set on it changes this notification.
     */
    public List<BatoFeatures> getFeatures() {
        return features;
    }

    /**
     * Replacing the list is the only way to drop constants from it, because the default is
     * fixed-size and holds all eleven.
     */
    public void setFeatures(List<BatoFeatures> features) {
        this.features = features;
    }

    public List<BatoCalendar> getCalendars() {
        return calendars;
    }

    /**
     * The default holds all three calendars. A replacement list is stored without checking that it
     * contains defaultCalendar.
     */
    public void setCalendars(List<BatoCalendar> calendars) {
        this.calendars = calendars;
    }

    public List<BatoLanguage> getLanguages() {
        return languages;
    }

    /**
     * The default holds all three languages. A replacement list is stored without checking that it
     * contains defaultLanguage.
     */
    public void setLanguages(List<BatoLanguage> languages) {
        this.languages = languages;
    }

    /**
     * Unlike the other getters, this one reads no field. The type is always CONFIG.
     */
    @Override
    public NotificationType getNotificationType() {
        return NotificationType.CONFIG;
    }
}
