/*
 * Runs one action on the stored yads.AdController whenever it is executed, chosen by kind: 0
 * starts it, 1 refreshes it, and every other value stops it.
 */
package unnamed;

public final class AdControllerRunnable implements Runnable {
	public final int kind;
	public final yads.AdController target;

	public AdControllerRunnable(final yads.AdController controller, int kind) {
		this.kind = kind;
		this.target = controller;
	}

	@Override
	public final void run() {
		switch(kind){
			case 0 :
				yads.AdController.start(target);
				return;
			case 1 :
				yads.AdController.refresh(target);
				return;
			default:
				yads.AdController.stop(target);
				return;
		}
	}
}
