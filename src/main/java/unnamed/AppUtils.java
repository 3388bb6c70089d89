/*
 * Static helpers for the app's UI and data handling. They cover shape tests on JSON-looking
 * strings, conversion of loosely typed values (maps, lists, JSON text) into HashMaps and Lists
 * through Gson, image loading with drawable fallbacks, locale and typeface setup, rounded
 * backgrounds, URL trimming and origin extraction, and checks on epoch-millisecond timestamps.
 * Most helpers catch their own exceptions and return an empty string, an empty collection or 0, so
 * callers treat those as "no value". toJsonString is the common funnel: the map, list and lookup
 * helpers pass values through it before testing or returning them. Instance methods use the stored
 * Context, and the message helpers post work to one shared main-looper Handler.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calneza.player.R;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.apache.commons.text.StringEscapeUtils;

public final class AppUtils {

    /**
     * Shared by every instance and bound to the main looper, so each runnable posted to it runs on
     * the UI thread whatever thread posts it.
     */
    public final static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Held as given and used by the instance helpers that need assets or resources.
     */
    public final Context appContext;

    public AppUtils(Context context) {
        this.appContext = context;
    }

    /**
     * Compares only the language part of the default Locale, ignoring case, so a difference in
     * country or variant does not matter.
     */
    public static boolean isDefaultLanguage() {
        Locale locale = Locale.getDefault();
        String currentLang = locale.getLanguage();
        String defaultLang = StringDecoder.decode("");
        return currentLang.equalsIgnoreCase(defaultLang);
    }

    /**
     * True when the stripped input starts and ends with either of two prefix/suffix pairs. Only
     * the delimiters are checked and the content between them is never parsed, so this is a shape
     * test, not validation. A null input throws, because removeMatches calls replaceAll on it.
     */
    public static boolean isJsonLike(String data) {
        boolean valid1;
        boolean valid2;
        String removeWhiteSpaces1 = removeMatches(data);
        if (removeWhiteSpaces1.startsWith(StringDecoder.decode("")) && removeMatches(data).endsWith(StringDecoder.decode(""))) {
            valid1 = true;
        } else {
            valid1 = false;
        }
        if (removeWhiteSpaces1.startsWith(StringDecoder.decode("")) && removeMatches(data).endsWith(StringDecoder.decode(""))) {
            valid2 = true;
        } else {
            valid2 = false;
        }

        return valid1 || valid2;
    }

    /**
     * Shape test used by toList and toRecordList to decide whether a string is parsed by Gson as
     * an array of maps.
     */
    public static boolean isJsonArray(String data) {
        boolean valid1;
        String removeWhiteSpaces1 = removeMatches(data);
        if (removeWhiteSpaces1.startsWith(StringDecoder.decode("")) && removeMatches(data).endsWith(StringDecoder.decode(""))) {
            valid1 = true;
        } else {
            valid1 = false;
        }
        return valid1;
    }

    /**
     * Shape test used by toMap, toList and toRecordList before a string is parsed as a single JSON
     * object.
     */
    public static boolean isJsonObject(String data) {
        boolean valid2;
        String removeWhiteSpaces1 = removeMatches(data);
        if (removeWhiteSpaces1.startsWith(StringDecoder.decode("")) && removeMatches(data).endsWith(StringDecoder.decode(""))) {
            valid2 = true;
        } else {
            valid2 = false;
        }

        return valid2;
    }

    /**
     * Active when either branch holds. In the first, a stored string equals a decoded value,
     * another stored string is non-empty, and a stored timestamp still gives a non-empty result
     * from formatRemainingTime, meaning it lies in the future. In the second, an integer read
     * straight from the underlying SharedPreferences, with the key built by prefKey, equals 1.
     */
    public static boolean isSubscriptionActive(AppPrefs appPrefs) {
        boolean hasSubscription;
        if ((appPrefs.getString(StringDecoder.decode(""), "").equals(StringDecoder.decode(""))
                && !formatRemainingTime(appPrefs.getString(StringDecoder.decode(""),
                StringDecoder.decode("")))
                .isEmpty() && !appPrefs.getString(StringDecoder.decode(""), "").isEmpty())
                || ((SharedPreferences) appPrefs.preferences).getInt(
                appPrefs.prefKey(StringDecoder.decode("")), 0) == 1) {
            hasSubscription = true;
        } else {
            hasSubscription = false;
        }

        return hasSubscription;
    }

    /**
     * Returns early when the view or its adapter is missing, so it is harmless to call before an
     * adapter is attached.
     */
    public static void notifyAdapterChanged(RecyclerView recyclerView) {
        if (recyclerView==null || recyclerView.getAdapter() == null) {
            return;
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Picks a language code from three stored integers, each read with default 2. If the first
     * read gives 1, the first code wins. If the third gives 3 and the second is not 2, the second
     * code wins. Anything else, including all defaults, falls to the third code. The Locale
     * becomes the process default and is written into this activity's resources, so strings
     * already shown in inflated views keep their old text.
     */
    public static void applyLocale(AppCompatActivity activity) {
        boolean y;
        boolean x;
        boolean z;
        AppPrefs appPrefs = new AppPrefs(activity);
        if (appPrefs.getInt(StringDecoder.decode(""), 2) == 1) {
            y = true;
        } else {
            y = false;
        }
        if (appPrefs.getInt(StringDecoder.decode(""), 2) == 2) {
            x = true;
        } else {
            x = false;
        }
        if (appPrefs.getInt(StringDecoder.decode(""), 2) == 3) {
            z = true;
        } else {
            z = false;
        }
        String toSet = y ? StringDecoder.decode("") : (!x && z ?
                StringDecoder.decode("") : StringDecoder.decode(""));
        Locale locale = new Locale(toSet);
        Locale.setDefault(locale);
        Configuration config = activity.getResources().getConfiguration();
        config.locale = locale;
        activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
    }

    /**
     * Lists and Maps become Gson JSON text, and every other object uses toString, so a String
     * comes back unchanged. Null, or any error thrown while converting, gives an empty string.
     */
    public static String toJsonString(Object any) {
        try {
            if (any == null) return "";
            if (any instanceof List || any instanceof Map) {
                String toReturn = new Gson().toJson(any);
                return toReturn == null ? "" : toReturn;
            } else {
                return any.toString();
            }
        } catch (Throwable life) {
            return "";
        }
    }

    /**
     * Deletes every match of a decoded regular expression. The JSON shape tests strip their input
     * with it before they look at the delimiters.
     */
    public static String removeMatches(String str) {
        return str.replaceAll(StringDecoder.decode(""), "");
    }

    /**
     * Removes each word in turn with plain, non-regex replace, then trims. For example, " ab cd "
     * with word "ab" gives "cd". A null input becomes an empty string through toJsonString, so the
     * loop never dereferences null.
     */
    public static String removeSubstrings(String input, String... wordsToRemove) {
        String res = toJsonString(input);
        for (String word : wordsToRemove) {
            res = toJsonString(res).replace(word, "");
        }
        return toJsonString(res).trim();
    }

    /**
     * Handles three cases. A blank URL shows the app icon. A URL with either of two decoded
     * prefixes is loaded by Glide. Anything else is treated as a drawable name: a decoded prefix
     * is added and the name is looked up with getIdentifier in this package. A null URL throws on
     * trim and lands in the catch, which also shows the app icon.
     */
    public static void loadImage(Context context, String imageUrl, ImageView imageView) {
        try {
            if (imageUrl.trim().isEmpty()) {
                imageView.setImageResource(R.drawable.app_icon);
            } else if (imageUrl.startsWith(StringDecoder.decode("")) || imageUrl.startsWith(StringDecoder.decode(""))) {
                Glide.with(context).load(imageUrl).into(imageView);
            } else {
                int drawableResourceId = context.getResources().getIdentifier(StringDecoder.decode("") + imageUrl, StringDecoder.decode(""), context.getPackageName());
                imageView.setImageResource(drawableResourceId);
            }
        } catch (Exception e) {
            imageView.setImageResource(R.drawable.app_icon);
        }
    }

    /**
     * submit starts the request without a target, so showing the result is left to
     * ImageLoadCallback, which gets the referrer and the view. The catch only covers failures
     * while the request is built; in that case it shows a placeholder on a transparent background.
     */
    public static void loadImageWithFallback(Context context, String imageUrl, ImageView imageView, String referrer) {
        try {
            Glide.with(context).load(imageUrl)
                    .listener(new ImageLoadCallback(referrer, imageView))
                    .submit();
        } catch (Throwable t) {
            imageView.setImageResource(R.drawable.null_image);
            imageView.setBackgroundColor(0);
        }
    }

    /**
     * Case-insensitive match against three decoded constants. A null argument throws.
     */
    public static boolean isKnownValue(String s) {
        return s.equalsIgnoreCase(StringDecoder.decode(""))
                || s.equalsIgnoreCase(StringDecoder.decode(""))
                || s.equalsIgnoreCase(StringDecoder.decode(""));
    }

    /**
     * Safe to call from any thread, because the work runs later on the main looper. The runnable
     * gets this instance, the message and action code 21.
     */
    public final void showToastMessage(String msg) {
        Runnable a = new DeferredActionRunnable(21, this, msg);
        mainHandler.post(a);
    }

    /**
     * Static counterpart: the runnable gets the given Context and action code 20.
     */
    public static void showToast(Context context, String msg) {
        DeferredActionRunnable a = new DeferredActionRunnable(20, context, msg);
        mainHandler.post(a);
    }

    /**
     * Reads the signing certificate by parsing the installed APK at publicSourceDir; flag 64 is
     * PackageManager.GET_SIGNATURES. Only the first signature is returned. If the archive cannot
     * be read, the info is null and the call throws.
     */
    public static Signature getSignature(Context context) {
        return context.getPackageManager().getPackageArchiveInfo(context.getApplicationInfo().publicSourceDir,
                64).signatures[0];
    }

    /**
     * Sorts in place with a FieldComparator built from the field name and the flag, so the list
     * must be mutable.
     */
    public static void sortByField(String s, List list, boolean z) {
        Collections.sort(list, new FieldComparator(s, z));
    }

    /**
     * Animates one shared view under a decoded transition name. The started activity must use the
     * same name for the transition to pair up.
     */
    public static void startActivityWithTransition(Intent intent, Activity activity, View sharedImageView) {
        activity.startActivity(intent,
                ActivityOptions.makeSceneTransitionAnimation(activity, sharedImageView,
                        StringDecoder.decode("")).toBundle());
    }

    /**
     * Falls back to a plain start when there are no views, when the two arrays differ in length,
     * or when building the transition throws.
     */
    public static void startActivityWithSharedElements(Intent intent, Activity activity, View[] sharedViews, String[] transitionNames) {
        if (sharedViews.length <= 0 || transitionNames.length != sharedViews.length) {
            activity.startActivity(intent);
            return;
        }
        try {
            // androidx Pairs are built first and then copied into android.util.Pairs, the type
            // that ActivityOptions.makeSceneTransitionAnimation accepts.
            androidx.core.util.Pair[] viewPairs = new androidx.core.util.Pair[sharedViews.length];
            for (int i = 0; i < sharedViews.length; i++) {
                viewPairs[i] = new androidx.core.util.Pair(sharedViews[i], transitionNames[i]);
            }

            Pair<View, String>[] pairs = new Pair[viewPairs.length];
            for (int i = 0; i < viewPairs.length; i++) {
                pairs[i] = Pair.create((View) viewPairs[i].first, (String) viewPairs[i].second);
            }

            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity,
                    pairs).toBundle());
        } catch (Throwable t) {
            activity.startActivity(intent);
        }
    }

    /**
     * Missing key, null map or null value all give an empty string. Other values go through
     * toJsonString, so nested maps and lists come back as JSON text.
     */
    public static String getStringValue(String key, HashMap map) {
        if (map != null && map.containsKey(key)) {
            Object value = map.get(key);
            if (value != null) {
                return toJsonString(value);
            }
        }
        return "";
    }

    public static int getColorCompat(Resources resources, int colorResId) {
        return resources.getColor(colorResId, null);
    }

    /**
     * Returns a new map with three entries: one fixed pair and two values built from the URL's
     * origin, one of them with a decoded suffix.
     */
    public static HashMap buildDefaultParams(String url) {
        HashMap params = new HashMap();
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), getOriginFromUri(url) + StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), getOriginFromUri(url));
        return params;
    }

    public static void trustAllCertificates() {
        try {
            SSLContext sc = SSLContext.getInstance(StringDecoder.decode(""));
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {}
    }

    /**
     * Parses epoch milliseconds. Null or non-numeric text gives 0. The Calendar round trip returns
     * the same number, so "1500" gives 1500.
     */
    public static long parseTimeMillis(String time) {
        long calculatedTime = 0L;
        try {
            Calendar calendar = Calendar.getInstance();
            long timeValue = 0L;
            try {
                timeValue = Long.parseLong(time);
            } catch (Exception ignored) {}

            calendar.setTimeInMillis(timeValue);
            calculatedTime = calendar.getTimeInMillis();
        } catch (Exception ignored) {}
        return calculatedTime;
    }

    /**
     * An empty-string value counts as missing and yields the default. When present, the value's
     * toString is returned, whereas getStringOrDefaultCast returns the toJsonString form, which is
     * JSON for maps and lists.
     */
    public static String getStringOrDefault(Map map, String key, String defaultStr) {
        if (map != null && map.containsKey(key) &&
                map.get(key) != null && !toJsonString(map.get(key)).isEmpty()) {
            return Objects.requireNonNull(map.get(key)).toString();
        } else {
            return defaultStr;
        }
    }

    /**
     * Walks the view tree depth first: each ViewGroup recurses into its children, and each
     * TextView, including subclasses, gets a Typeface freshly created from a decoded asset path.
     * Every call has its own try, so an error on one view is swallowed there and its siblings are
     * still processed.
     */
    public final void applyTypefaceRecursively(View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    applyTypefaceRecursively(child);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(Typeface.createFromAsset(appContext.getAssets(),
                        StringDecoder.decode("")));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Turns any value into a List. Null gives an empty list. A Map becomes a one-element list
     * holding a HashMap. An existing List is returned as the same object. A String is parsed as an
     * array of maps, or wrapped as one map when it looks like an object. Other types and parse
     * errors give a new empty list.
     */
    public static List toList(Object o) {
        try {
            if (o == null) return new ArrayList();
            if (o instanceof Map) {
                List list = new ArrayList();
                list.add(toMap(o));
                return list;
            } else if (o instanceof List) {
                return (List) o;
            }else if (o instanceof String) {
                String str = toJsonString(o);
                if(isJsonArray(str)){
                    return (List) new Gson()
                            .fromJson(toJsonString(o), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
                }else if(isJsonObject(str)){
                    List list = new ArrayList();
                    list.add(toMap(o));
                    return list;
                }
            }
            return new ArrayList();
        } catch (Exception e) {
            return new ArrayList();
        }
    }

    /**
     * Applies the same rules as toList, case for case.
     */
    public static List toRecordList(Object o) {
        try {
            if (o == null) return new ArrayList();
            if (o instanceof Map) {
                List list = new ArrayList();
                list.add(toMap(o));
                return list;
            } else if (o instanceof List) {
                return (List) o;
            }else if (o instanceof String) {
                String str = toJsonString(o);
                if(isJsonArray(str)){
                    return (List) new Gson()
                            .fromJson(toJsonString(o), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
                }else if(isJsonObject(str)){
                    List list = new ArrayList();
                    list.add(toMap(o));
                    return list;
                }
            }
            return new ArrayList();
        } catch (Exception e) {
            return new ArrayList();
        }
    }

    /**
     * A HashMap is returned as is, any other Map is copied into a new HashMap, and object-shaped
     * JSON text is parsed by Gson, which reads its numbers as Double. Everything else, including
     * null and malformed JSON, gives a new empty map.
     */
    public static HashMap toMap(Object o) {
        try {
            if (o instanceof Map) {
                return o instanceof HashMap ? (HashMap) o : new HashMap((Map) o);
            } else if (o instanceof String) {
                String str = toJsonString(o);
                if (isJsonObject(str)) {
                    return (HashMap) new Gson()
                            .fromJson(toJsonString(o), new TypeToken<HashMap<String, Object>>() {}.getType());
                }
            }
        } catch (Exception ignored) { }
        return new HashMap();
    }

    public static String getStringOrDefaultCast(Map map, String key, String defaultStr) {
        if (map != null && map.containsKey(key) && map.get(key) != null &&
                !toJsonString(map.get(key)).isEmpty()) {
            return toJsonString(map.get(key));
        }
        return defaultStr;
    }

    /**
     * Returns group 1 of the first case-insensitive match found anywhere in the input, or an empty
     * string when nothing matches. The regex needs at least one capturing group, or group(1)
     * throws.
     */
    public static String extractRegexGroup(String regex, String toMatch) {
        Matcher m = Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(toMatch);
        return m.find()? m.group(1) : "";
    }

    public static Object orEmptyObject(Object obj) {
        return (obj == null) ? new Object() : obj;
    }

    /**
     * True when the end is after the start, the end has not passed, and the start is at most
     * 1,000,000 ms (about 16.7 minutes) from now, so a window opening soon already counts. An
     * unparseable end becomes 0, which makes the result false.
     */
    public static boolean isWithinWindow(String startTimestamp, String endTimestamp) {
        long startWindowTimestamp = parseTimeMillis(startTimestamp);
        long endWindowTimestamp = parseTimeMillis(endTimestamp);
        long currentTimestamp = Calendar.getInstance().getTimeInMillis();
        return (endWindowTimestamp > startWindowTimestamp) &&
                (endWindowTimestamp > currentTimestamp) &&
                startWindowTimestamp <= (currentTimestamp + 1000000);
    }

    /**
     * The width argument is used as the corner radius.
     */
    public static void setRoundedBackground(View view, int width, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(width);
        drawable.setColor(color);
        view.setBackground(drawable);
    }

    public static void setRoundedStrokedBackground(View view, int radius, int strokeWidth,
                                                   int strokeColor, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        drawable.setStroke(strokeWidth, strokeColor);
        view.setBackground(drawable);
    }

    /**
     * Paints the unfocused state right away, then installs two separate FocusChangeListener
     * instances, one for focus changes and one for touches, each with the same radius and colours.
     */
    public static void setFocusStateBackground(View view, int corners, int focusColor,
                                               int nonFocusColor) {
        if (view == null) return;
        setRoundedBackground(view, corners, nonFocusColor);
        view.setOnFocusChangeListener(new FocusChangeListener(corners, focusColor, nonFocusColor));
        view.setOnTouchListener(new FocusChangeListener(corners, focusColor, nonFocusColor));
    }

    /**
     * Base64-decodes the input and reads the bytes as US-ASCII. Each character is XORed with a key
     * made of a decoded prefix plus code, reused cyclically: character i uses key index i mod key
     * length.
     */
    public static String decodeXor(String encodedStr, String code) {
        String key = StringDecoder.decode("") + code;
        String append = new String(Base64.decode(encodedStr, 0), StandardCharsets.US_ASCII);
        StringBuilder xor = new StringBuilder();
        for (int i = 0; i < append.length(); i++) {
            xor.append((char) (append.charAt(i) ^ key.charAt(i % key.length())));
        }
        return xor.toString();
    }

    /**
     * Turns each pair of hex digits into one byte, high nibble first; for example, "1f" gives
     * 0x1F. An odd-length input throws at charAt(i + 1).
     */
    public static byte[] hexToBytes(String sourceHex) {
        int len = sourceHex.length();
        byte[] array = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            array[i/2] = (byte) ((Character.digit(sourceHex.charAt(i), 16) << 4)
                    + Character.digit(sourceHex.charAt(i + 1), 16));
        }
        return array;
    }

    /**
     * Undoes Java escapes first and HTML entities second, then removes a decoded substring. The
     * result is returned only if java.net.URI accepts it; otherwise the method returns an empty
     * string.
     */
    public static String sanitizeUri(String rawUri) {
        try {
            rawUri = StringEscapeUtils.unescapeHtml4(StringEscapeUtils.unescapeJava(rawUri));
            rawUri = rawUri.replace(StringDecoder.decode(""), "");
            URI uri = new URI(rawUri);
            return uri.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Keeps only the scheme and authority, joined by a decoded separator, and drops the path,
     * query and fragment. A parse error returns the input unchanged.
     */
    public static String getSchemeAndAuthority(String url){
        try {
            URI uri = new URI(url);
            return uri.getScheme() + StringDecoder.decode("") + uri.getAuthority();
        } catch (Exception ignored) {}
        return url;
    }

    /**
     * Uses android.net.Uri, which parses leniently instead of throwing. A missing scheme or host
     * therefore appears as the text "null" in the result rather than reaching the fallback.
     */
    public static String getOriginFromUri(String url) {
        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String host = uri.getAuthority();
            return scheme + StringDecoder.decode("") + host;
        } catch (Exception ignored) {}
        return url;
    }

    /**
     * Links with no query, or that fail to parse, come back unchanged.
     */
    public static String stripQuery(String link){
        try {
            URI uri = new URI(link);
            String queryPart = uri.getRawQuery();
            if (queryPart == null || queryPart.trim().isEmpty()) {
                return link;
            }
            String uriString = uri.toString();
            if(uriString != null){
                // Removes the raw query text wherever it occurs in the string. The trailing
                // decoded separator is then cut at its last occurrence.
                uriString = uriString.replace(queryPart, "").trim();
                if (uriString != null) {
                    link = uriString;
                    if (uriString.endsWith(StringDecoder.decode(""))) {
                        link = uriString.substring(0, uriString.lastIndexOf(StringDecoder.decode("")));
                    }
                }
            }
        } catch (Exception ignored) {}
        return link;
    }

    /**
     * Works through static state on ClientInfo: the text goes into a static field, formatted()
     * builds the result from it, and three decoded substrings are then removed.
     */
    public static String formatSettingValue(Activity activity, String text) {
        ClientInfo.getInstance(activity);
        ClientInfo.text = text;
        return ClientInfo.formatted()
                .replace(StringDecoder.decode(""), "")
                .replace(StringDecoder.decode(""), "")
                .replace(StringDecoder.decode(""), "");
    }

    /**
     * Counts whole item-width columns across the screen, rounded down; for example, 1080 px wide
     * with 300 px items gives 3.
     */
    public static int calculateColumnCount(Resources resources) {
        return (int) Math.floor(1.0 * resources.getDisplayMetrics().widthPixels /
                resources.getDimensionPixelSize(R.dimen.channel_item_width));
    }

    /**
     * Splits the time left into 30-day months, days, hours, minutes and seconds. Each part below
     * 10 gets a decoded padding prefix, and parts are joined by decoded separators. For example,
     * 31 days, 2 h, 3 min and 4 s left gives 1, 1, 2, 3, 4. A past or unparseable timestamp gives
     * an empty string, which isSubscriptionActive reads as expired.
     */
    public static String formatRemainingTime(String timestamp) {
        long remaining = parseTimeMillis(timestamp) - Calendar.getInstance().getTimeInMillis();
        if (remaining <= 0) {
            return "";
        }
        long totalSeconds = (remaining / 1000);
        long totalMinutes = (totalSeconds / 60);
        long totalHours = (totalMinutes / 60);
        long days = (totalHours / 24);
        int months = (int) (days / 30L);
        int remainingDays = (int) (days % 30L);
        int remainingHours = (int) (totalHours % 24);
        int remainingMinutes = (int) (totalMinutes % 60);
        int remainingSeconds = (int) (totalSeconds % 60);

        StringBuilder formattedTime = new StringBuilder();
        formattedTime.append(months < 10 ? StringDecoder.decode("") + months : months)
                .append(StringDecoder.decode(""))
                .append(remainingDays < 10 ? StringDecoder.decode("") + remainingDays : remainingDays)
                .append(StringDecoder.decode(""))
                .append(remainingHours < 10 ? StringDecoder.decode("") + remainingHours : remainingHours)
                .append(StringDecoder.decode(""))
                .append(remainingMinutes < 10 ? StringDecoder.decode("") + remainingMinutes : remainingMinutes)
                .append(StringDecoder.decode(""))
                .append(remainingSeconds < 10 ? StringDecoder.decode("") + remainingSeconds : remainingSeconds)
                .append(StringDecoder.decode(""));
        return formattedTime.toString();
    }

    /**
     * Instance form of calculateColumnCount, using the stored Context.
     */
    public final int getColumnCount() {
        Context context = this.appContext;
        return (int) Math.floor(1.0 * context.getResources().getDisplayMetrics().widthPixels /
                context.getResources().getDimensionPixelSize(R.dimen.channel_item_width));
    }
}
