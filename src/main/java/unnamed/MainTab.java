/*
 * Plain holder that pairs a tab's fragment id with its displayed title.
 */
package unnamed;

/** One of Main's tabs: the fragment id FragmentSwitcher shows for it and its title. */
public final class MainTab {
    public int id;
    public String title;
}
