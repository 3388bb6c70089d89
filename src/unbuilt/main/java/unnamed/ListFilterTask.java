/*
 * Runs one of two list jobs, chosen by which constructor was used. The two-argument constructor
 * sets kind 0, and invoke then maps each element through TypeKeyResolver.resolve into a new list,
 * dropping null results. The one-argument constructor sets kind 1, and invoke returns the list it
 * was given.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListFilterTask implements VoidAction {
	public final int kind;
	public final java.util.List items;

	public ListFilterTask(List items, ListOwner	task) {
		kind = 0;
		this.items = items;
	}

	public ListFilterTask(List items) {
		kind = 1;
		this.items = items;
	}

	@Override
	public final Object invoke() {
		 switch(kind){
			 case 0: {
				Iterable source = this.items;
				ArrayList result = new ArrayList();

				for (TypeSubstitutable type : (Iterable<TypeSubstitutable>) source) {
					// A null element fails this check and ends the whole pass.
					RuntimeChecks.checkNotNull(type, "<this>");
					AbstractTypeKey key = TypeKeyResolver.resolve((AbstractTypeKey) type);
					if (key != null) {
						result.add(key);
					}
				}

				return result;
			 }
			 default:
				return this.items;
		 }

	}


}
