/*
 * Sorted key-set view over a SortedMap, tied to a BackingMultimap owner. comparator, first and
 * last read straight from the map. headSet, subSet and tailSet wrap the matching SortedMap view in
 * a new MapKeySortedSet with the same owner, so those views stay backed by the original map.
 */
package unnamed;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

public class MapKeySortedSet extends MapKeySet implements SortedSet {

   public final BackingMultimap owner;

   public MapKeySortedSet(BackingMultimap owner, SortedMap decorated) {
      super(owner, decorated);
      this.owner = owner;
   }

   public SortedMap getMap() {
      return (SortedMap)this.map;
   }

   @Override
   public final Comparator comparator() {
      return this.getMap().comparator();
   }

   @Override
   public final Object first() {
      // first and last throw NoSuchElementException on an empty map, per the SortedMap contract.
      return this.getMap().firstKey();
   }

   @Override
   public SortedSet headSet(Object toKey) {
      // As in SortedMap, headSet excludes toKey, and subSet includes fromKey but excludes toKey.
      return new MapKeySortedSet(this.owner, this.getMap().headMap(toKey));
   }

   @Override
   public final Object last() {
      return this.getMap().lastKey();
   }

   @Override
   public SortedSet subSet(Object fromKey, Object toKey) {
      return new MapKeySortedSet(this.owner, this.getMap().subMap(fromKey, toKey));
   }

   @Override
   public SortedSet tailSet(Object fromKey) {
      return new MapKeySortedSet(this.owner, this.getMap().tailMap(fromKey));
   }
}
