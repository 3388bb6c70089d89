/*
 * Predicate that casts each tested value to Enum and returns EnumUtils.c applied to the stored
 * int, the stored ToIntFunction and that enum.
 */
package unnamed;

import java.util.function.Predicate;
import java.util.function.ToIntFunction;

import org.apache.commons.lang3.EnumUtils;

public final class EnumIndexPredicate implements Predicate {
	public final int ordinal;
	public final ToIntFunction mapper;

	public EnumIndexPredicate(int index, ToIntFunction mapper) {
		ordinal = index;
		this.mapper = mapper;
	}

	@Override
	public final boolean test(Object value) {
		 // A value that is not an enum fails the cast with ClassCastException before EnumUtils.c
		 // is called.
		 return EnumUtils.c(ordinal, mapper, (Enum)value);
	}
}
