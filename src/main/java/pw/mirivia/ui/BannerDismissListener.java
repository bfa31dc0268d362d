/*
 * Any click on a dismissable banner removes it from its stage.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BannerDismissListener extends ClickListener {
	private MessageBanner banner;

	BannerDismissListener(MessageBanner banner) {
		super();
		this.banner = banner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		banner.remove();
	}
}
