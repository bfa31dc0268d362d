/*
 * When run, removes the stored animation key from the cache's loadingAnimations collection.
 */
package pw.mirivia.net.remote;

final class RemoveKeyTask implements Runnable {
	
	private String key;
	
	private SkinCache cache;
	
	RemoveKeyTask(SkinCache cache, String key) {
		this.cache = cache;
		
		this.key = key;
	}

	@Override
	public final void run() {
		cache.loadingAnimations.remove(key);
	}

}
