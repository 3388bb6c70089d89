/*
 * Abstract base whose two untyped fields change meaning with the constructor used, recorded in
 * mode. Mode 0 holds a Finishable in secondary, with primary later holding a BinderReceiver. Mode
 * 1 holds a Context, mode 2 header content and its parameters, mode 5 a Context and a class.
 * register and unregister manage the receiver against the Finishable's context, getHeaderValue and
 * toString read the header pair, wrapMenuItem caches wrappers in a lazily made map, and build uses
 * the context and class. Each method casts the fields, so a call that doesn't fit the
 * constructor's layout throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.MenuItem;

import java.io.File;
import java.util.List;
import java.util.Set;

public abstract class ReceiverBinder implements ReceiverContract {
    /**
     * Only toString reads this, and only mode 2 formats a header; every other mode uses
     * Object.toString.
     */
    public final int mode;
    public Object primary;
    public Object secondary;

    @Override
    public BindingFactory build(AppPrefs prefs) {
        Class cls = (Class) this.secondary;
        // Expects the mode 5 layout; prefs builds File and Uri bindings for the stored class, and
        // those are handed to the loader.
        return new LocalContentLoader((Context) this.primary, prefs.build(File.class, cls), prefs.build(Uri.class, cls), cls);
    }

    public abstract IntentFilter createIntentFilter();

    public abstract void detach();

    public abstract int getKind();

    /**
     * Scans the parameters in order and returns the value of the first one whose name matches
     * under TextMatch with its flag set, so a repeated name yields its first value.
     */
    public String getHeaderValue(String name) {
        NullChecks.requireParameter(name, "name");
        List list = (List) this.secondary;
        int lastIndex = ListUtil.lastIndex(list);
        // An empty list gives a last index of -1, so the loop is skipped and null is returned.
        if (lastIndex >= 0) {
            int i = 0;
            while (true) {
                HeaderParameter parameter = (HeaderParameter) list.get(i);
                if (TextMatch.matches(parameter.name, name, true)) {
                    return parameter.value;
                }
                // Indices run from 0 to lastIndex inclusive, so the last parameter is checked too.
                if (i == lastIndex) {
                    break;
                } else {
                    i++;
                }
            }
        }
        return null;
    }

    public abstract void bindView(BindTarget target);

    public MenuItem wrapMenuItem(MenuItem menuItem) {
        // A menu item that is not a CompatMenuItem is returned unchanged and never cached.
        if (!(menuItem instanceof CompatMenuItem)) {
            return menuItem;
        }
        CompatMenuItem compatItem = (CompatMenuItem) menuItem;
        if (this.secondary == null) {
            this.secondary = new MenuItemMap(0);
        }
        MenuItem wrapped = (MenuItem) ((MenuItemMap) this.secondary).get(compatItem);
        // The wrapper is made once per item and cached, so the same item returns the same wrapper
        // every time.
        if (wrapped == null) {
            wrapped = new MenuItemWrapper((Context) this.primary, compatItem);
            ((MenuItemMap) this.secondary).put(compatItem, wrapped);
        }
        return wrapped;
    }

    public void register() {
        // Unregistering first keeps at most one receiver registered; since that clears primary,
        // each registration makes a new BinderReceiver.
        unregister();
        IntentFilter intentFilter = createIntentFilter();
        // A filter with no actions registers nothing, and the earlier receiver stays removed.
        if (intentFilter.countActions() != 0) {
            if (this.primary == null) {
                this.primary = new BinderReceiver(this, 0);
            }
            ((Finishable) this.secondary).context.registerReceiver((BinderReceiver) this.primary, intentFilter);
        }
    }

    public void unregister() {
        BinderReceiver receiver = (BinderReceiver) this.primary;
        if (receiver != null) {
            // Android throws IllegalArgumentException for a receiver that is not registered;
            // ignoring it makes a repeated unregister harmless.
            try {
                ((Finishable) this.secondary).context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException unused) {
            }
            this.primary = null;
        }
    }

    public ReceiverBinder(int mode) {
        this.mode = mode;
    }

    public ReceiverBinder(Context context) {
        this.mode = 1;
        this.primary = context;
    }

    public ReceiverBinder(Context context, Class cls) {
        this.mode = 5;
        this.primary = context;
        this.secondary = cls;
    }

    public abstract void attach();

    public ReceiverBinder(Finishable absNetApplication) {
        this.mode = 0;
        this.secondary = absNetApplication;
    }

    public ReceiverBinder(String str, List list) {
        this.mode = 2;
        // Both the content and the parameter list must be non-null for the mode 2 layout.
        NullChecks.requireParameter(str, "content");
        NullChecks.requireParameter(list, "parameters");
        this.primary = str;
        this.secondary = list;
    }

    @Override
    public String toString() {
        // Mode 2 rebuilds the header as content followed by "; name=value" for each parameter; for
        // example "text/plain" with charset=utf-8 becomes "text/plain; charset=utf-8".
        switch (this.mode) {
            case 2: {
                String content = (String) this.primary;
                List parameters = (List) this.secondary;
                if (!parameters.isEmpty()) {
                    int extra = 0;
                    for (HeaderParameter parameter : (List<HeaderParameter>) parameters) {
                        // Sizes the builder: each parameter adds "; " and "=", which is 3
                        // characters, plus its name and value; any quoting beyond that makes the
                        // builder grow.
                        extra += parameter.value.length() + parameter.name.length() + 3;
                    }
                    StringBuilder sb = new StringBuilder(content.length() + extra);
                    sb.append(content);
                    int lastIndex = ListUtil.lastIndex(parameters);
                    if (lastIndex >= 0) {
                        int i = 0;
                        while (true) {
                            HeaderParameter parameter = (HeaderParameter) parameters.get(i);
                            sb.append("; ");
                            sb.append(parameter.name);
                            sb.append("=");
                            String str = parameter.value;
                            Set separators = HeaderValues.SEPARATORS;
                            boolean needsQuotes;
                            // An empty value is always quoted, so name x with value "" is written
                            // as x="".
                            if (str.length() == 0) {
                                needsQuotes = true;
                            } else {
                                // A value already in quotes stays as is unless it has an unescaped quote inside
                                boolean quoted = false;
                                // A value that starts and ends with a quote stays as it is only if
                                // every quote inside is escaped. A quote preceded by an odd number
                                // of backslashes counts as escaped, so a value made of a quote, a,
                                // backslash, quote, b and a closing quote is kept verbatim.
                                if (str.length() >= 2 && CharSequences.first(str) == '\"' && CharSequences.last(str) == '\"') {
                                    quoted = true;
                                    int index = 1;
                                    do {
                                        index = CharSequences.indexOf(str, '\"', index, 4);
                                        if (index == CharSequences.lastIndex(str)) {
                                            break;
                                        }
                                        int backslashes = 0;
                                        for (int j = index - 1; str.charAt(j) == '\\'; j--) {
                                            backslashes++;
                                        }
                                        if (backslashes % 2 == 0) {
                                            quoted = false;
                                            break;
                                        }
                                        index++;
                                    } while (index < str.length());
                                }
                                // Values already quoted, and values with no character from
                                // SEPARATORS, are appended as they are.
                                needsQuotes = false;
                                if (!quoted) {
                                    int length = str.length();
                                    for (int i2 = 0; i2 < length; i2++) {
                                        if (separators.contains(str.charAt(i2))) {
                                            needsQuotes = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (!needsQuotes) {
                                sb.append(str);
                            } else {
                                // Tab, newline, carriage return, quote and backslash become
                                // backslash escapes inside added quotes; for example, when quoting
                                // is needed, a"b becomes "a\"b".
                                StringBuilder sb2 = new StringBuilder("\"");
                                int length = str.length();
                                for (int i2 = 0; i2 < length; i2++) {
                                    char charAt = str.charAt(i2);
                                    if (charAt == '\t') {
                                        sb2.append("\\t");
                                    } else if (charAt == '\n') {
                                        sb2.append("\\n");
                                    } else if (charAt == '\r') {
                                        sb2.append("\\r");
                                    } else if (charAt == '\"') {
                                        sb2.append("\\\"");
                                    } else if (charAt != '\\') {
                                        sb2.append(charAt);
                                    } else {
                                        sb2.append("\\\\");
                                    }
                                }
                                sb.append(sb2.append("\"").toString());
                            }
                            if (i == lastIndex) {
                                break;
                            }
                            i++;
                        }
                    }
                    content = sb.toString();
                    NullChecks.requireNonNull(content);
                }
                // With no parameters, the content is returned unchanged.
                return content;
            }
            default:
                return super.toString();
        }
    }
}
