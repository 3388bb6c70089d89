/*
 * Compares two maps by the JSON text of one field, flipping the sign for descending order.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders maps by the text of one field, ascending or descending.
 */
public final class FieldComparator implements Comparator<Map> {
    public final String field;
    public final boolean ascending;

    public FieldComparator(String field, boolean ascending) {
        this.field = field;
        this.ascending = ascending;
    }

    @Override
    public int compare(Map first, Map second) {
        // Ordering is String.compareTo on the text forms, so it is lexicographic and
        // case-sensitive rather than numeric.
        int order = AppUtils.toJsonString(first.get(field)).compareTo(AppUtils.toJsonString(second.get(field)));
        return ascending ? order : -order;
    }
}
