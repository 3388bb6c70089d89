package unnamed;

/** The host of an AppListAdapter (the fragment that shows it). */
public interface HostCallback {
}
