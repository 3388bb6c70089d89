package unnamed;

/** The host of a HomeAdapter (the fragment that shows it). */
public interface HomeListener {
}
