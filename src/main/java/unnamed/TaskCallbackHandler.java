/*
 * Routes asynchronous results for a list screen: one object, chosen by an integer type and two
 * untyped payloads, acts as a Firestore completion listener, an item-selection callback, a result
 * callback and a background list loader. Type 1 reads a Firestore query into the screen's lists
 * and buffer and stores the buffer in a PendingLists group slot. It then either queries another
 * collection with a type 0 handler or loads a URL through RequestBuilder. Type 0 gathers URLs from
 * documents, starts a TabsLoader for each and shows the buffer. load() fills a ListParser (type 3)
 * or a ResponseParser (other types) and returns that parser's own results list.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calneza.player.UI.Activities.AllLists;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;

public final class TaskCallbackHandler implements OnCompleteListener, ResultCallback, ListLoadTask {
    /**
     * Selects which branch each callback method runs; the casts of first and second are only valid
     * for the type they were built with.
     */
    public final int type;
    /**
     * Payloads whose classes depend on type, for example AllLists and a URL list for type 0, or
     * AllLists and a group name for type 1.
     */
    public final Object first;
    public final Object second;

    public TaskCallbackHandler(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }


    /**
     * Only type 22 acts: it dismisses the Dialog in second before passing the item to the
     * DetailsCallback in first; every other type ignores the selection.
     */
    public void onItemSelected(HashMap item) {
        switch (this.type) {
            case 22:
                ((Dialog) this.second).dismiss();
                ((DetailsCallback) this.first).openServer(item);
                return;
        }
    }

    @Override
    public void onResult(int code, boolean show) {
        AllLists allLists = (AllLists) this.first;
        Dialog dialog = (Dialog) this.second;
        if (show) {
            ResultDispatcher.dispatch(allLists, code, dialog);
        }
    }

    @Override
    public void onComplete(Task task) {
        // Passed to ListResultCallback in type 1; it stays false unless group_key fails the second
        // key check.
        boolean notSecondKey = false;
        switch (type) {
            case 0:
                {
                    AllLists allLists = (AllLists) first;
                    // This is the same list that the type 1 branch creates and passes in, so URLs
                    // collected here are visible to that caller's object.
                    ArrayList urls = (ArrayList) second;
                    if (task.isSuccessful()) {
                        List documents = ((QuerySnapshot) task.getResult()).getDocuments();
                        // The progress bar is shown before any TabsLoader starts, and only on a
                        // successful query.
                        allLists.progressBar.setVisibility(View.VISIBLE);
                        for (DocumentSnapshot entry : (List<DocumentSnapshot>) documents) {
                            Map map = entry.getData();
                            // A document's field is either structured data, read directly as a
                            // list of maps, or a string that is first turned into JSON through
                            // SettingsStore.
                            if (AppUtils.isJsonLike(AppUtils.orEmptyObject(map.get(StringDecoder.decode(""))).toString())) {
                                try {
                                    // A JSON-like value that is not a List contributes nothing.
                                    if (map.get(StringDecoder.decode("")) instanceof List) {
                                        for (HashMap item : (List<HashMap>) map.get(StringDecoder.decode(""))) {
                                            // An item adds its URL only when it has both keys and
                                            // one key's value matches the decoded marker, ignoring
                                            // case.
                                            if (item.containsKey(StringDecoder.decode(""))
                                                    && item.containsKey(StringDecoder.decode(""))
                                                    && AppUtils.orEmptyObject(item.get(StringDecoder.decode(""))).toString()
                                                    .equalsIgnoreCase(StringDecoder.decode(""))) {
                                                urls.add(AppUtils.orEmptyObject(item.get(StringDecoder.decode(""))).toString());
                                            }
                                        }
                                    }
                                } catch (Exception unused) {
                                }
                            } else {
                                // The static input is set before output is read, so the parsed
                                // JSON comes from output and not from the raw field.
                                SettingsStore.getInstance(allLists);
                                SettingsStore.input = AppUtils.orEmptyObject(map.get(StringDecoder.decode(""))).toString();
                                String json = SettingsStore.output.toString();
                                try {
                                    // Gson parses into a list of string-keyed maps; malformed JSON
                                    // throws and is swallowed, skipping the document.
                                    for (HashMap item : (List<HashMap>) new Gson()
                                            .fromJson(json, new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType())) {
                                        if (item.containsKey(StringDecoder.decode("")) && item.containsKey(StringDecoder.decode(""))
                                                && AppUtils.orEmptyObject(item.get(StringDecoder.decode(""))).toString()
                                                .equalsIgnoreCase(StringDecoder.decode(""))) {
                                            urls.add(AppUtils.orEmptyObject(item.get(StringDecoder.decode(""))).toString());
                                        }
                                    }
                                } catch (Exception unused2) {
                                }
                            }
                        }
                        // One TabsLoader runs per collected URL, duplicates included.
                        for (String url : (ArrayList<String>) urls) {
                            new TabsLoader(allLists, new ListResultCallback(allLists, true, 3)).load(1, url, "");
                        }
                    }
                    // Runs whether or not the query succeeded, and stores the buffer list object
                    // itself as firstGroupItems.
                    allLists.showItems(PendingLists.firstGroupItems = allLists.buffer, true);
                    return;
                }
            case 1:
                {
                    AllLists allLists = (AllLists) first;
                    // Group name used below to pick which PendingLists slot receives the buffer.
                    String group = (String) second;
                    ArrayList lists = allLists.lists;
                    ArrayList buffer = allLists.buffer;
                    // On failure nothing is cleared, so the previous contents are shown again at
                    // the end.
                    if (task.isSuccessful()) {
                        List documents = ((QuerySnapshot) task.getResult()).getDocuments();
                        // Both lists are emptied before refilling so that a repeated query does
                        // not duplicate items.
                        buffer.clear();
                        lists.clear();
                        for (DocumentSnapshot entry : (List<DocumentSnapshot>) documents) {
                            Map map = entry.getData();
                            // Documents with null data or without the key are skipped.
                            if (map != null && map.containsKey(StringDecoder.decode(""))) {
                                if (AppUtils.isJsonLike(AppUtils.getStringOrDefault(map, StringDecoder.decode(""), ""))) {
                                    try {
                                        if (map.get(StringDecoder.decode("")) instanceof List) {
                                            for (HashMap item : (List<HashMap>) AppUtils.toList(map.get(StringDecoder.decode("")))) {
                                                // Items whose marker value matches are filtered out;
                                                // every other item goes into both lists, so buffer
                                                // and lists stay in step.
                                                if (item.containsKey(StringDecoder.decode("")) && AppUtils.getStringOrDefault(item,
                                                        StringDecoder.decode(""), "").equalsIgnoreCase(StringDecoder.decode(""))) {
                                                    continue;
                                                }
                                                buffer.add(item);
                                                lists.add(item);
                                            }
                                        }
                                    } catch (Exception unused3) {
                                    }
                                } else {
                                    // For string fields the converted JSON is added to both lists
                                    // unfiltered.
                                    SettingsStore.getInstance(allLists);
                                    SettingsStore.input = AppUtils.getStringOrDefault(map, StringDecoder.decode(""), "");
                                    String json = SettingsStore.output.toString();
                                    try {
                                        List list = AppUtils.toList(json);
                                        buffer.addAll(list);
                                        lists.addAll(list);
                                    } catch (Exception unused4) {
                                    }
                                }
                            }
                        }
                    }
                    allLists.showItems(buffer, true);
                    // The buffer is stored in at most one of three slots by matching the group
                    // name; with no match, no slot changes.
                    if (group.equalsIgnoreCase(StringDecoder.decode(""))) {
                        PendingLists.firstGroupItems = buffer;
                    } else if (group.equalsIgnoreCase(StringDecoder.decode(""))) {
                        PendingLists.secondGroupItems = buffer;
                    } else if (group.equalsIgnoreCase(StringDecoder.decode(""))) {
                        PendingLists.thirdGroupItems = buffer;
                    }
                    // A fresh list that the type 0 handler fills when the second query completes.
                    ArrayList urls = new ArrayList<>();
                    String url = StringDecoder.decode("");
                    // One group key triggers a further Firestore collection read handled by a type
                    // 0 handler on the same screen.
                    if (allLists.group_key.equalsIgnoreCase(StringDecoder.decode(""))) {
                        String collection = StringDecoder.decode("");
                        FirebaseFirestore.getInstance().collection(collection).get().addOnCompleteListener(new TaskCallbackHandler(0, allLists, urls));
                    } else {
                        if (allLists.group_key.equalsIgnoreCase(StringDecoder.decode(""))) {
                            url = StringDecoder.decode("");
                        }
                        if (allLists.group_key.equalsIgnoreCase(StringDecoder.decode(""))) {
                            url = StringDecoder.decode("");
                        } else {
                            notSecondKey = true;
                        }
                        new RequestBuilder(allLists).load(url, new ListResultCallback(allLists, notSecondKey, 3), true);
                    }
                    return;
                }
        }
    }

    @Override
    public ArrayList load() {
        switch (this.type) {
            case 3:
                {
                    // Type 3 expects a ListParser and a URL; it fills and returns the parser's own
                    // results list.
                    ListParser pageLoader = (ListParser) this.first;
                    String url = (String) this.second;
                    ArrayList results = pageLoader.results;
                    try {
                        // Parameters are parsed from the full URL before its query part is cut
                        // off.
                        pageLoader.params = ListParser.parseParams(url);
                        // The URL is cut at the first separator; without one it is used whole.
                        int index = url.indexOf(StringDecoder.decode(""));
                        if (index != -1) {
                            url = url.substring(0, index);
                        }
                        pageLoader.base = url;
                        // The fetched text is trimmed and parsed by Jsoup, with the query-stripped
                        // base as the base URI.
                        pageLoader.channelPage = Jsoup.parse(SharedStateHolder.fetchPageText(url, AppUtils.buildDefaultParams(url)).trim(), AppUtils.stripQuery(pageLoader.base));
                        // Results are cleared only after the fetch succeeds, so a failed fetch
                        // returns the previous results.
                        results.clear();
                        pageLoader.summary = "";
                        // No parameters collects everything; with the mode key, a mode equal to
                        // defaultMode (fallbackMode when the key is absent) collects defaults, and
                        // any other mode collects for the keyed value; parameters without the mode
                        // key leave results empty.
                        if (pageLoader.params.isEmpty()) {
                            results.addAll(pageLoader.collectAll());
                        } else if (pageLoader.params.containsKey(StringDecoder.decode(""))) {
                            if (AppUtils.getStringOrDefaultCast(pageLoader.params, StringDecoder.decode(""), ParserModes.fallbackMode).equals(ParserModes.defaultMode)) {
                                results.addAll(pageLoader.collectDefault());
                            } else {
                                results.addAll(pageLoader.collectFor(AppUtils.getStringOrDefaultCast(pageLoader.params, StringDecoder.decode(""), "")));
                            }
                        }
                    } catch (Throwable unused) {
                    }
                    return results;
                }
            default:
                {
                    ResponseParser responseParser = (ResponseParser) this.first;
                    String url = (String) this.second;
                    ArrayList results = (ArrayList) responseParser.results;
                    try {
                        // Two maps are parsed from the same URL using two different delimiters.
                        responseParser.params = ResponseParser.parseKeyValues(url, StringDecoder.decode(""));
                        responseParser.variables = ResponseParser.parseKeyValues(url, StringDecoder.decode(""));
                        int index = url.indexOf(StringDecoder.decode(""));
                        if (index != -1) {
                            url = url.substring(0, index);
                        }
                        responseParser.pageUrl = url;
                        // source is built only after params, variables and pageUrl are assigned.
                        responseParser.source = responseParser.createRequest();
                        results.clear();
                        responseParser.summary = "";
                        if (((HashMap) responseParser.params).isEmpty()) {
                            results.addAll(responseParser.collectSummaries());
                        } else if (((HashMap) responseParser.params).containsKey(StringDecoder.decode(""))) {
                            // Three-way choice: defaultMode, snippetMode, or the fallback
                            // collector for any other mode.
                            String mode = AppUtils.getStringOrDefaultCast((HashMap) responseParser.params, StringDecoder.decode(""), ParserModes.fallbackMode);
                            if (mode.equals(ParserModes.defaultMode)) {
                                results.addAll(responseParser.collectDefault());
                            } else if (mode.equals(ParserModes.snippetMode)) {
                                results.addAll(responseParser.collectSnippets(AppUtils.getStringOrDefaultCast((HashMap) responseParser.params, StringDecoder.decode(""), "")));
                            } else {
                                results.addAll(responseParser.collectFallback(AppUtils.getStringOrDefaultCast((HashMap) responseParser.params, StringDecoder.decode(""), "")));
                            }
                        }
                    } catch (Throwable unused2) {
                    }
                    return results;
                }
        }
    }
}
