/*
 * Success listener whose onSuccess takes no action, leaving UI and session state unchanged.
 */
package pw.mirivia.network;

final class PurchaseNoopCallback implements SuccessListener {
	private ServerSession owner;

	PurchaseNoopCallback(ServerSession owner) {
		this.owner = owner;
	}

	@Override
	public final void onSuccess() {
	}
}
