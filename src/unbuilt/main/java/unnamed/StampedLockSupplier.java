package unnamed;

import java.util.concurrent.locks.StampedLock;
import java.util.function.Supplier;

/**
 * Supplies the read view (kind 0) or the write view (any other kind) of a {@link StampedLock}.
 */
public final class StampedLockSupplier implements Supplier {

	public final int kind;
	public final StampedLock lock;

	public StampedLockSupplier(final StampedLock lock, int kind) {
		this.kind = kind;
		this.lock = lock;
	}


	@Override
	public final Object get() {
		switch (kind) {
			case 0 :
				return lock.asReadLock();
			default :
				return lock.asWriteLock();
		}
	}
}
