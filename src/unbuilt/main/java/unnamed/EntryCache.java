package unnamed;

import java.util.HashMap;

/**
 * Cache that supports entry removal for direct entry access by key.
 */
public final class EntryCache extends CacheBase {

  public final HashMap entries;

  public EntryCache() {
    entries = new HashMap();
  }

  @Override
  public final CacheEntry get(Object key) {
    return (CacheEntry) entries.get(key);
  }

  @Override
  public final Object remove(Object key) {
    Object removed = super.remove(key);
    entries.remove(key);
    return removed;
  }

}
