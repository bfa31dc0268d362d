/*
 * When run, removes the stored skin id from the cache's loadingSkins collection.
 */
package pw.mirivia.net.remote;

final class RemoveIdTask implements Runnable {
	
	private int id;
	
	private SkinCache cache;
	
	RemoveIdTask(SkinCache cache, int id) {
		this.cache = cache;
		
		this.id = id;
	}

	@Override
	public final void run() {
		cache.loadingSkins.remove(id);
	}

}
