package unnamed;

import java.util.ArrayList;

/** The items last loaded for each of the three Firestore groups; AllLists shows them again when it opens that group. */
public abstract class PendingLists {
    public static ArrayList firstGroupItems = new ArrayList<>();
    public static ArrayList secondGroupItems = new ArrayList<>();
    public static ArrayList thirdGroupItems = new ArrayList<>();
    public static final ArrayList eventQueue = new ArrayList<>();
}
