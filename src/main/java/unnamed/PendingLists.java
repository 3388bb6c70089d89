package unnamed;

import java.util.ArrayList;

public abstract class PendingLists {
    public static ArrayList pendingAds = new ArrayList<>();
    public static ArrayList loadedAds = new ArrayList<>();
    public static ArrayList failedAds = new ArrayList<>();
    public static final ArrayList eventQueue = new ArrayList<>();
}
