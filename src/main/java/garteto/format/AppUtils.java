/*
 * Static helpers for the app's UI and messaging code: they pick message status icons, build
 * display names and avatars, format sizes, counts, distances, dates and durations, detect text
 * direction, convert digits and phone numbers, and read media and screen metrics. The only mutable
 * shared state is the phone number util. initPhoneNumberUtil must set it before toNationalNumber
 * or toInternationalNumber can parse anything; until then both fall into their catch path. The
 * display-name overloads all lead into the same first/last/display-name rule, and the avatar
 * methods chain background, then text or icon.
 */
package garteto.format;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.FileProvider;

import im.bato.R;
import im.bato.common.model.notification.contact.ContactNotification;
import im.bato.common.ui.AvatarImageView;

import lombok.SneakyThrows;

import garteto.settings.CalendarType;
import garteto.model3.Message;
import garteto.model.ChatType;
import garteto.model.ProfileModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.LocalDate;
import org.joda.time.Years;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppUtils
{
    private static final Logger   logger      = LoggerFactory.getLogger(AppUtils.class);
    /**
     * Suffix index is the number of whole thousand-groups found by formatCompactNumber. The
     * largest long gives log10 ≈ 18.96, and 18.96 / 3 = 6, so index 6 ("E") is the highest ever
     * reached.
     */
    private static final String[] UNIT_SUFFIX = {"", "K", "M", "G", "T", "P",
            "E"};

    /**
     * libphonenumber-android reads its metadata from the app's assets, so the util is built once
     * from the app's context (initPhoneNumberUtil, from BatoApplication.onCreate).
     */
    private static io.michaelrocks.libphonenumber.android.PhoneNumberUtil phoneNumberUtil;

    /**
     * Private so the class is used only through its static methods.
     */
    private AppUtils() {
    }

    /**
     * Call once with an app context before any phone number conversion. Without it the util is
     * null, parse throws, and the converters return their fallback values.
     */
    public static void initPhoneNumberUtil(Context context) {
        phoneNumberUtil = io.michaelrocks.libphonenumber.android.PhoneNumberUtil.createInstance(context);
    }

    /**
     * A null status and any status not listed both show the clock icon. SEEN shows the double
     * check only when the message is also acked; otherwise it falls back to the single check used
     * for PERSIST.
     */
    public static Drawable getStatusIcon(Context context, final Message message) {
        if (message.status == null) {
            return getDrawable(context, R.drawable.ic_clock_outline);
        }

        switch (message.status) {
            case FAILED_TO_SEND:
                return getDrawable(context, R.drawable.ic_alert_circle_outline);
            case SENDING:
                return getDrawable(context, R.drawable.ic_clock_outline);
            case PERSIST:
                return getDrawable(context, R.drawable.ic_check);
            case SEEN:
                if (message.isAcked()) {
                    return getDrawable(context, R.drawable.ic_done_all);
                } else {
                    return getDrawable(context, R.drawable.ic_check);
                }
            default:
                return getDrawable(context, R.drawable.ic_clock_outline);
        }
    }

    private static Drawable getDrawable(Context context, int drawableId) {
        final Resources r = context.getResources();
        return androidx.core.content.res.ResourcesCompat.getDrawable(r, drawableId, null);
    }

    /**
     * Joins first and last name with one space, using only parts that pass StringUtils.isNotBlank,
     * so a lone first or last name comes back without padding. Only when both are blank does it
     * try user.displayName, then the default. A null user goes straight to the default.
     */
    public static String getDisplayName(ProfileModel user, String defaultDisplayName) {
        if (user == null) {
            return defaultDisplayName;
        }

        StringBuilder displayNameBuilder = new StringBuilder();

        if (StringUtils.isNotBlank(user.firstName)) {
            displayNameBuilder.append(user.firstName);
        }

        if (StringUtils.isNotBlank(user.lastName)) {
            if (displayNameBuilder.length() > 0) {
                displayNameBuilder.append(" ");
            }
            displayNameBuilder.append(user.lastName);
        }

        if (displayNameBuilder.length() > 0) {
            return displayNameBuilder.toString();
        } else if (StringUtils.isNotBlank(user.displayName)) {
            return user.displayName;
        } else {
            return defaultDisplayName;
        }
    }

    /**
     * Same rule as the ProfileModel overload, read through the notification's getters, so a
     * contact in a notification is named the same way as a profile.
     */
    public static String getDisplayName(ContactNotification user, String defaultDisplayName) {
        if (user == null) {
            return defaultDisplayName;
        }

        StringBuilder displayNameBuilder = new StringBuilder();

        if (StringUtils.isNotBlank(user.getFirstName())) {
            displayNameBuilder.append(user.getFirstName());
        }

        if (StringUtils.isNotBlank(user.getLastName())) {
            if (displayNameBuilder.length() > 0) {
                displayNameBuilder.append(" ");
            }
            displayNameBuilder.append(user.getLastName());
        }

        if (displayNameBuilder.length() > 0) {
            return displayNameBuilder.toString();
        } else if (StringUtils.isNotBlank(user.getDisplayName())) {
            return user.getDisplayName();
        } else {
            return defaultDisplayName;
        }
    }

    public static String getDisplayName(Context context, ProfileModel user) {
        return getDisplayName(user, context.getString(R.string.anonymous));
    }

    /**
     * An empty search string matches everything, even a null or empty str. Both sides are
     * lower-cased with the default locale before the substring test.
     */
    public static boolean containsIgnoreCase(String str, String searchStr) {
        if (StringUtils.isEmpty2(searchStr))
            return true;
        if (StringUtils.isEmpty2(str))
            return false;

        return str.toLowerCase().contains(searchStr.toLowerCase());
    }

    public static String getDisplayName(Resources resources, ProfileModel user) {
        return getDisplayName(user, resources.getString(R.string.anonymous));
    }

    public static void scheduleTask(TimerTask timerTask, long delay) {
        // Each call creates its own Timer, which runs the task once after delay milliseconds.
        new Timer().schedule(timerTask, delay);
    }

    public static String formatFileSize(Resources resources, long size) {
        final String[] units = resources.getStringArray(R.array.file_size_unit);
        return formatFileSizeWithUnits(size, units);
    }

    public static String formatFileSize(Context context, long size) {
        if (context == null) {
            return "";
        }
        final String[] units = context.getResources().getStringArray(R.array.file_size_unit);
        return formatFileSizeWithUnits(size, units);
    }

    /**
     * The exponent is the number of whole 1024-steps in size and indexes units, so the resource
     * array needs an entry per step. Example: 1536 gives log10(1536) / log10(1024) ≈ 1.06, so 1.
     * Then 1536 / 1024 = 1.5, formatted as "1.5" plus " " plus units[1]. Zero and negative sizes
     * return "0" with no unit.
     */
    public static String formatFileSizeWithUnits(long size, String[] units) {
        if (size <= 0)
            return "0";
        final int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " +
                units[digitGroups];
    }

    /**
     * The JalaliCalendar is built from the same instant either way. Only calendarType JALALI picks
     * the Jalali text; any other value, null included, gives the Gregorian text.
     */
    public static String formatDate(long time, CalendarType calendarType) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(time);
        JalaliCalendar jalaliCalendar = new JalaliCalendar(instance);
        if (calendarType == CalendarType.JALALI) {
            return jalaliCalendar.toJalaliString();
        } else {
            return jalaliCalendar.toGregorianString();
        }
    }

    /**
     * Formats in GMT so the local zone offset is not added to the elapsed time. Example: 75
     * seconds becomes "01:15".
     */
    public static String formatDuration(long seconds) {
        Date date = new Date(seconds * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return simpleDateFormat.format(date);
    }

    /**
     * Converts pixel width to dp and allots 80 dp per column. Example: a 1080 px screen at density
     * 3 is 360 dp, giving 4 columns.
     */
    public static int getColumnCount(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        return (int) (dpWidth / 80);
    }

    /**
     * The birthday millis become a LocalDate in the default zone. yearsBetween counts only
     * completed years up to today.
     */
    public static int getAge(long birthday) {
        LocalDate birthdate = new LocalDate(birthday);
        LocalDate now = LocalDate.now();
        return Years.yearsBetween(birthdate, now).getYears();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Only the first UTF-16 unit is tested against the character class, so a leading digit, space
     * or punctuation mark makes this false. Empty or null text counts as left-to-right.
     */
    public static boolean startsWithLtr(String message) {
        if (StringUtils.isEmpty2(message)) {
            return true;
        }
        String firstLetter = message.substring(0, 1);
        String start = "[A-Za-z\u00c0-\u00d6\u00d8-\u00f6\u00f8-\u02b8\u0300-\u0590\u0800-\u1fff\u2c00-\ufb1c\ufdfe-\ufe6f\ufefd-\uffff]";
        return firstLetter.matches(start);
    }

    /**
     * The pattern skips any leading run of characters outside the ltr class, such as digits,
     * spaces and punctuation, and then needs one character from the rtl class. Text whose first
     * letter is in the ltr class therefore gives false. Empty or null text gives true, as in
     * startsWithLtr.
     */
    public static boolean startsWithRtl(String message) {
        if (StringUtils.isEmpty2(message)) {
            return true;
        }
        String rtl = "\u0591-\u07ff\ufb1d-\ufdfd\ufe70-\ufefc";
        String ltr = "A-Za-z\u00c0-\u00d6\u00d8-\u00f6\u00f8-\u02b8\u0300-\u0590\u0800-\u1fff\u2c00-\ufb1c\ufdfe-\ufe6f\ufefd-\uffff";
        String start = "^[^" + ltr + "]*[" + rtl + "]";
        Pattern RTL = Pattern.compile(start);
        Matcher m = RTL.matcher(message);
        return m.find();
    }

    /**
     * USER peers show their name as text in state 1; every other chat type shows a type icon in
     * state 2. The background colour is set first in both cases.
     */
    public static void setAvatar(AvatarImageView avatarImageView, ChatType peerType, String id, String displayName) {
        setAvatarBackground(avatarImageView, id);

        if (peerType == ChatType.USER) {
            avatarImageView.setText(displayName);
            avatarImageView.setState(1);
        } else {
            setAvatarIcon(avatarImageView, peerType);
            avatarImageView.setState(2);
        }
    }

    /**
     * The colour comes from the id's hashCode modulo the palette size, so the same id always gets
     * the same colour. A null id or a negative hash uses index 0.
     */
    public static void setAvatarBackground(AvatarImageView avatarImageView, String id) {
        avatarImageView.setBackgroundResource(R.drawable.gray_circle);
        int[] avatarColors = avatarImageView.getContext().getResources().getIntArray(R.array.contact_color);
        int colorIndex = 0;
        if (id != null) {
            int hash = id.hashCode();
            if (hash < 0) {
                colorIndex = 0;
            } else {
                colorIndex = hash % avatarColors.length;
            }
        }
        avatarImageView.setAvatarBackgroundColor(avatarColors[colorIndex]);
    }

    /**
     * USER clears any icon so only the text shows. A type not listed leaves the current image
     * unchanged.
     */
    public static void setAvatarIcon(AvatarImageView avatarImageView, ChatType chatType) {
        if (chatType == ChatType.USER) {
            avatarImageView.setImageDrawable(null);
        } else if (chatType == ChatType.CHANNEL) {
            avatarImageView.setImageResource(R.drawable.ic_conversation_channel);
        } else if (chatType == ChatType.GROUP) {
            avatarImageView.setImageResource(R.drawable.ic_conversation_group);
        } else if (chatType == ChatType.BOT) {
            avatarImageView.setImageResource(R.drawable.ic_conversation_bot);
        }
    }

    /**
     * Builds a MINI_KIND frame and returns it as PNG bytes. Any failure, including a null bitmap,
     * is logged and yields an empty array, not an exception.
     */
    public static byte[] getVideoThumbnail(File mp4) {
        try {
            Bitmap mThumbnail =
                    ThumbnailUtils.createVideoThumbnail(mp4.getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            mThumbnail.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream);
            return byteArrayOutputStream.toByteArray();
        } catch (Exception ex) {
            logger.error("error generating thumbnail from video", ex);
            return new byte[0];
        }
    }

    @SneakyThrows
    public static long getVideoDuration(Context context, File videoFile) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            // The content URI comes from FileProvider, so the authority string must match a
            // provider configured for this file's directory, or getUriForFile throws.
            mediaMetadataRetriever.setDataSource(
                    context, FileProvider.getUriForFile(context, "im.bato.provider", videoFile));
            long duration = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            return duration;
        } finally {
            mediaMetadataRetriever.release();
        }
    }

    /**
     * Returns aa unless it equals bb, in which case it returns source. aa must be non-null because
     * equals is called on it.
     */
    public static String selectIfDifferent(String source, String aa, String bb) {
        if (!aa.equals(bb)) {
            return aa;
        } else {
            return source;
        }
    }

    public static String chatId(Message message, String userId) {
        // Gives receiverId when it differs from userId, otherwise senderId: the other side of the chat.
        return selectIfDifferent(message.senderId, message.receiverId, userId);
    }

    /**
     * A member row's shown name: the same as getDisplayName, with the given text (anonymous) as
     * fallback.
     */
    public static String resolveText(ProfileModel member, String anonymousText) {
        return getDisplayName(member, anonymousText);
    }

    /**
     * Splits on commas and returns the element at index 1. For "a,b,c" that is "b"; input without
     * a comma throws ArrayIndexOutOfBoundsException.
     */
    public static String getSecondField(String string) {
        String[] strings = string.split(",");
        return strings[1];
    }

    /**
     * Two ten-character ranges are shifted onto 48 to 57, the chars '0' to '9': 1632 - 1584 = 48
     * and 1776 - 1728 = 48. Every other char is copied unchanged, so the output length equals the
     * input length.
     */
    public static String toLatinDigits(String input) {
        final char[] output = new char[input.length()];
        for (int i = 0; i < input.length(); i++) {
            final char ch = input.charAt(i);
            char result = ch;
            if (ch >= 1632 && ch <= 1641) {
                result = (char) (ch - 1584);
            } else if (ch >= 1776 && ch <= 1785) {
                result = (char) (ch - 1728);
            }
            output[i] = result;
        }
        return new String(output);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "copy" is only the clip's label; the copied content is text.
        ClipData clip = ClipData.newPlainText("copy", text);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * When nothing has focus, a new unattached View stands in so there is still a View to pass for
     * the window token.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputManager == null) {
            return;
        }
        View currentFocusedView = activity.getCurrentFocus();
        if (currentFocusedView == null) {
            currentFocusedView = new View(activity);
        }
        inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
    }

    /**
     * Uses the same idea as formatFileSizeWithUnits with base 1000 and no space before the suffix.
     * Example: 1,234,567 gives log10 ≈ 6.09, and 6.09 / 3 = 2. Then 1.234567 formats as "1.2" and
     * gets "M". Values up to 999, negatives included, print as plain numbers.
     */
    public static String formatCompactNumber(long value) {
        if (value <= 999) return String.valueOf(value);
        final int digitGroups = (int) (Math.log10(value) / Math.log10(1000));
        return new DecimalFormat("#,##0.#").format(value / Math.pow(1000, digitGroups)) + UNIT_SUFFIX[digitGroups];
    }

    /**
     * Null and empty strings count as equal, so null versus "" is not different. Any other pair is
     * compared with equals, where null versus a non-empty value is different.
     */
    public static boolean isDifferent(String str1, String str2) {
        if (StringUtils.isEmpty2(str1) && StringUtils.isEmpty2(str2)) {
            return false;
        }

        return !equalsNullSafe(str1, str2);
    }

    public static boolean equalsNullSafe(Object o1, Object o2) {
        if (o1 == null) {
            return o2 == null;
        }
        if (o2 == null)
            return false;
        return o1.equals(o2);
    }

    /**
     * Unlike equalsNullSafe, a null first argument is never equal, not even to another null.
     */
    public static boolean equalsIfNotNull(Object o1, Object o2) {
        if (o1 == null)
            return false;
        return o1.equals(o2);
    }

    /**
     * Distances above 1000 are shown in km, rounded half-up to one decimal, with the decimal
     * dropped when it is zero. Example: 1960 gives 1.96, rounded to 2.0, printed as "2"; 1500
     * prints as "1.5". Exactly 1000 and below stay in metres. Null gives an empty string.
     */
    public static String formatDistance(Context context, Integer distance) {
        if (distance == null) {
            return "";
        }

        if (distance > 1000) {
            final double distanceInKM = BigDecimal.valueOf(distance / 1000.0).setScale(1, RoundingMode.HALF_UP).doubleValue();

            if(distanceInKM == (int)distanceInKM) {
                return context.getString(R.string.x_km, Integer.toString((int)distanceInKM));
            }

            return context.getString(R.string.x_km, Double.toString(distanceInKM));
        } else {
            return context.getString(R.string.x_meter, Integer.toString((int) (double) distance));
        }
    }

    public static <T> T requireNonNull(T obj) {
        if (obj == null) throw new NullPointerException();
        return obj;
    }

    /**
     * A null context and having no connected active network both count as offline.
     */
    public static boolean isOffline(final Context context) {

        if(context!=null) {
            ConnectivityManager cm =
                    (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return !(activeNetwork != null &&
                    activeNetwork.isConnected());
        }else
            return true;

    }

    /**
     * Spaces are removed, then the number is parsed with "IR" as the default region for input
     * without a country code, and "0" is put before the national number. On any parse failure the
     * space-stripped input comes back unchanged.
     */
    public static String toNationalNumber(String number) {
        if (StringUtils.isEmpty2(number))
            return null;

        try {
            number = number.replace(" ", "");
            io.michaelrocks.libphonenumber.android.Phonenumber.PhoneNumber parsedPhone = phoneNumberUtil.parse(number, "IR");
            return "0" + parsedPhone.getNationalNumber();
        } catch (Exception e) {
            logger.warn("can't normalize number {} for sync", number);
            return number;
        }
    }

    /**
     * Builds "+" followed by the country code and national number from the same parse as
     * toNationalNumber. Here a failure returns null, not the input.
     */
    public static String toInternationalNumber(String number) {
        if (StringUtils.isEmpty2(number))
            return null;

        try {
            number = number.replace(" ", "");
            io.michaelrocks.libphonenumber.android.Phonenumber.PhoneNumber parsedPhone = phoneNumberUtil.parse(number, "IR");
            return "+" + parsedPhone.getCountryCode() + parsedPhone.getNationalNumber();
        } catch (Exception e) {
            logger.warn("can't normalize number {} for sync", number);
            return null;
        }
    }

    /**
     * inJustDecodeBounds reads only the image size without decoding pixels. Height is scaled to
     * keep the aspect ratio, multiplying before dividing so integer division loses less. Example:
     * a 1000×500 image at width 300 gives 300 × 500 / 1000 = 150.
     */
    public static int getScaledHeight(File file, int widthDestination) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int scaledHeight = widthDestination * options.outHeight / options.outWidth;
        return scaledHeight;
    }

    /**
     * The result is the theme's action bar size plus the system status_bar_height dimension when
     * that resource is found by name. A null activity gives 0.
     */
    public static int getTopBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        int topBarHeight = 0;
        TypedValue tv = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
        topBarHeight = activity.getResources().getDimensionPixelSize(tv.resourceId);
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            topBarHeight += activity.getResources().getDimensionPixelSize(resourceId);
        }
        return topBarHeight;
    }

    /**
     * Each array element is compared with s.equals(str), so a null str matches nothing.
     */
    public static boolean containsString(String str, String[] arr){
        for(String s: arr){
            if(s.equals(str)){
                return true;
            }
        }
        return false;
    }
}
