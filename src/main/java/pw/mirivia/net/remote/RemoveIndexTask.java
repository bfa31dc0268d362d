/*
 * When run, calls loadingStickers.remove on the cache with the stored int id.
 */
package pw.mirivia.net.remote;

final class RemoveIndexTask implements Runnable {
	
	private int id;
	
	private SkinCache cache;
	
	RemoveIndexTask(SkinCache cache, int id) {
		this.cache = cache;
		
		this.id = id;
	}

	@Override
	public final void run() {
		cache.loadingStickers.remove(id);
	}

}
