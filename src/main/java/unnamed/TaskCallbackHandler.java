package unnamed;

import android.app.Dialog;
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
    public final int type;
    public final Object first;
    public final Object second;

    public TaskCallbackHandler(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }


    public void onItemSelected(HashMap item) {
        switch (this.type) {
            case 22:
                ((Dialog) this.second).dismiss();
                ((DetailsCallback) this.first).openServer(item);
                return;
        }
    }

    @Override
    public void onResult(int i, boolean z) {
        AllLists allLists = (AllLists) this.first;
        Dialog dialog = (Dialog) this.second;
        int sortMode = AllLists.DEFAULT_SORT;
        if (z) {
            ResultDispatcher.dispatch(allLists, i, dialog);
        }
    }

    @Override
    public void onComplete(Task task) {
        int type = this.type;
        boolean notSecondKey = false;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 0:
                {
                    AllLists allLists = (AllLists) first;
                    ArrayList arrayList = (ArrayList) second;
                    int i = AllLists.DEFAULT_SORT;
                    if (task.isSuccessful()) {
                        List documents = ((QuerySnapshot) task.getResult()).getDocuments();
                        allLists.progressBar.setVisibility(0);
                        for (DocumentSnapshot entry : (List<DocumentSnapshot>) documents) {
                            Map map = entry.getData();
                            if (AppUtils.isJsonLike(AppUtils.orEmptyObject(map.get(StringDecoder.decode(""))).toString())) {
                                try {
                                    if (map.get(StringDecoder.decode("")) instanceof List) {
                                        for (HashMap hashMap : (List<HashMap>) map.get(StringDecoder.decode(""))) {
                                            if (hashMap.containsKey(StringDecoder.decode(""))
                                                    && hashMap.containsKey(StringDecoder.decode(""))
                                                    && AppUtils.orEmptyObject(hashMap.get(StringDecoder.decode(""))).toString()
                                                    .equalsIgnoreCase(StringDecoder.decode(""))) {
                                                arrayList.add(AppUtils.orEmptyObject(hashMap.get(StringDecoder.decode(""))).toString());
                                            }
                                        }
                                    }
                                } catch (Exception unused) {
                                }
                            } else {
                                SettingsStore settingsStore = SettingsStore.getInstance(allLists);
                                String value = AppUtils.orEmptyObject(map.get(StringDecoder.decode(""))).toString();
                                SettingsStore.input = value;
                                String json = SettingsStore.output.toString();
                                try {
                                    for (HashMap hashMap2 : (List<HashMap>) new Gson()
                                            .fromJson(json, new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType())) {
                                        if (hashMap2.containsKey(StringDecoder.decode("")) && hashMap2.containsKey(StringDecoder.decode(""))
                                                && AppUtils.orEmptyObject(hashMap2.get(StringDecoder.decode(""))).toString()
                                                .equalsIgnoreCase(StringDecoder.decode(""))) {
                                            arrayList.add(AppUtils.orEmptyObject(hashMap2.get(StringDecoder.decode(""))).toString());
                                        }
                                    }
                                } catch (Exception unused2) {
                                }
                            }
                        }
                        for (String str : (ArrayList<String>) arrayList) {
                            new TabsLoader(allLists, new ListResultCallback(allLists, true, 3)).load(1, str, "");
                        }
                    }
                    allLists.showItems(PendingLists.pendingAds = allLists.buffer, true);
                    return;
                }
            case 1:
                {
                    AllLists allLists2 = (AllLists) first;
                    String str2 = (String) second;
                    ArrayList arrayList2 = allLists2.lists;
                    ArrayList arrayList3 = allLists2.buffer;
                    if (task.isSuccessful()) {
                        List documents = ((QuerySnapshot) task.getResult()).getDocuments();
                        arrayList3.clear();
                        arrayList2.clear();
                        for (DocumentSnapshot entry : (List<DocumentSnapshot>) documents) {
                            Map map = entry.getData();
                            if (map != null && map.containsKey(StringDecoder.decode(""))) {
                                if (AppUtils.isJsonLike(AppUtils.getStringOrDefault(map, StringDecoder.decode(""), ""))) {
                                    try {
                                        if (map.get(StringDecoder.decode("")) instanceof List) {
                                            for (HashMap hashMap3 : (List<HashMap>) AppUtils.toList(map.get(StringDecoder.decode("")))) {
                                                if (hashMap3.containsKey(StringDecoder.decode("")) && AppUtils.getStringOrDefault(hashMap3,
                                                        StringDecoder.decode(""), "").equalsIgnoreCase(StringDecoder.decode(""))) {
                                                    continue;
                                                }
                                                arrayList3.add(hashMap3);
                                                arrayList2.add(hashMap3);
                                            }
                                        }
                                    } catch (Exception unused3) {
                                    }
                                } else {
                                    SettingsStore settingsStore = SettingsStore.getInstance(allLists2);
                                    String value = AppUtils.getStringOrDefault(map, StringDecoder.decode(""), "");
                                    SettingsStore.input = value;
                                    String jsonArrayBuffer = SettingsStore.output.toString();
                                    try {
                                        List list = AppUtils.toList(jsonArrayBuffer);
                                        arrayList3.addAll(list);
                                        arrayList2.addAll(list);
                                    } catch (Exception unused4) {
                                    }
                                }
                            }
                        }
                    }
                    allLists2.showItems(arrayList3, true);
                    if (str2.equalsIgnoreCase(StringDecoder.decode(""))) {
                        PendingLists.pendingAds = arrayList3;
                    } else if (str2.equalsIgnoreCase(StringDecoder.decode(""))) {
                        PendingLists.loadedAds = arrayList3;
                    } else if (str2.equalsIgnoreCase(StringDecoder.decode(""))) {
                        PendingLists.failedAds = arrayList3;
                    }
                    ArrayList arrayList4 = new ArrayList<>();
                    String l = StringDecoder.decode("");
                    if (allLists2.group_key.equalsIgnoreCase(StringDecoder.decode(""))) {
                        String collection = StringDecoder.decode("");
                        FirebaseFirestore.b().a(collection).b().addOnCompleteListener(new TaskCallbackHandler(0, allLists2, arrayList4));
                    } else {
                        if (allLists2.group_key.equalsIgnoreCase(StringDecoder.decode(""))) {
                            l = StringDecoder.decode("");
                        }
                        if (allLists2.group_key.equalsIgnoreCase(StringDecoder.decode(""))) {
                            l = StringDecoder.decode("");
                        } else {
                            notSecondKey = true;
                        }
                        new RequestBuilder(allLists2).load(l, new ListResultCallback(allLists2, notSecondKey, 3), true);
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
                    ListParser pageLoader = (ListParser) this.first;
                    String str = (String) this.second;
                    ArrayList arrayList = pageLoader.results;
                    try {
                        pageLoader.params = ListParser.parseParams(str);
                        int indexOf = str.indexOf(StringDecoder.decode(""));
                        if (indexOf != -1) {
                            str = str.substring(0, indexOf);
                        }
                        pageLoader.base = str;
                        pageLoader.request = Jsoup.parse(SharedStateHolder.fetchPageText(str, AppUtils.buildDefaultParams(str)).trim(), AppUtils.stripQuery(pageLoader.base));
                        arrayList.clear();
                        pageLoader.summary = "";
                        if (pageLoader.params.isEmpty()) {
                            arrayList.addAll(pageLoader.collectAll());
                        } else if (pageLoader.params.containsKey(StringDecoder.decode(""))) {
                            if (AppUtils.getStringOrDefaultCast(pageLoader.params, StringDecoder.decode(""), ParserModes.fallbackMode).equals(ParserModes.defaultMode)) {
                                arrayList.addAll(pageLoader.collectDefault());
                            } else {
                                arrayList.addAll(pageLoader.collectFor(AppUtils.getStringOrDefaultCast(pageLoader.params, StringDecoder.decode(""), "")));
                            }
                        }
                    } catch (Throwable unused) {
                    }
                    return arrayList;
                }
            default:
                {
                    ResponseParser responseParser = (ResponseParser) this.first;
                    String str2 = (String) this.second;
                    ArrayList arrayList2 = (ArrayList) responseParser.results;
                    try {
                        responseParser.params = ResponseParser.parseKeyValues(str2, StringDecoder.decode(""));
                        responseParser.variables = ResponseParser.parseKeyValues(str2, StringDecoder.decode(""));
                        int indexOf2 = str2.indexOf(StringDecoder.decode(""));
                        if (indexOf2 != -1) {
                            str2 = str2.substring(0, indexOf2);
                        }
                        responseParser.pageUrl = str2;
                        responseParser.source = responseParser.createRequest();
                        arrayList2.clear();
                        responseParser.summary = "";
                        if (((HashMap) responseParser.params).isEmpty()) {
                            arrayList2.addAll(responseParser.collectSummaries());
                        } else if (((HashMap) responseParser.params).containsKey(StringDecoder.decode(""))) {
                            String stringOrDefaultCast = AppUtils.getStringOrDefaultCast((HashMap) responseParser.params, StringDecoder.decode(""), ParserModes.fallbackMode);
                            if (stringOrDefaultCast.equals(ParserModes.defaultMode)) {
                                arrayList2.addAll(responseParser.collectDefault());
                            } else if (stringOrDefaultCast.equals(ParserModes.snippetMode)) {
                                arrayList2.addAll(responseParser.collectSnippets(AppUtils.getStringOrDefaultCast((HashMap) responseParser.params, StringDecoder.decode(""), "")));
                            } else {
                                arrayList2.addAll(responseParser.collectFallback(AppUtils.getStringOrDefaultCast((HashMap) responseParser.params, StringDecoder.decode(""), "")));
                            }
                        }
                    } catch (Throwable unused2) {
                    }
                    return arrayList2;
                }
        }
    }
}
