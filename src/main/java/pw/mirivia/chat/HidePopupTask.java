/*
 * Hides the given coordinates popup when run; it is the popup button's press action.
 */
package pw.mirivia.chat;

final class HidePopupTask implements Runnable {
	private CoordsPopup popup;
	
	HidePopupTask(CoordsPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public final void run() {
		this.popup.setVisible(false);
	}
}
