/*
 * Draws the avatar as a palette-colored ring, an optional blob backdrop, and the skin region on
 * top, re-tinting the ring each frame from the settings color index. When the lowercased nickname
 * stops matching cachedName, act drops the region. The next draw then finds no texture and runs
 * the AvatarRefresher idle action, which sets region, showBlob and pending again.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.graphics.g2d.Batch;

import pw.mirivia.assets.TextureAsset;
import pw.mirivia.config.ColorPalette;
import pw.mirivia.core.PetriGame;

public final class AvatarButton extends TextureActor {
	protected String cachedName;
	protected boolean pending, showBlob;
	private TextureActor ringImage, blobImage;

	public AvatarButton(float x, float y) {
		super(null);
		setPosition(x, y);
		cachedName = "";
		setSize(60, 60);
		// The 74 px ring sits 7 px left of and below the 60 px button, so it overhangs by 7 px on
		// every side.
		ringImage = new TextureActor(TextureAsset.CIRCLED_BLOB.getRegion(), x - 7, y - 7);
		ringImage.setSize(74, 74);
		blobImage = new TextureActor(TextureAsset.BLOB.getRegion(), x, y);
		blobImage.setSize(60, 60);
		addListener(new AvatarClickListener(this));
		setIdleAction(new AvatarRefresher(this));
	}

	@Override
	public final void act(float delta) {
		super.act(delta);
		ringImage.setColor(ColorPalette.getInstance().getColor(PetriGame.getSettings().getColorIndex()));
		if(!cachedName.equals(PetriGame.getSettings().getNickname().toLowerCase())) {
			clearRegion();
		}
	}

	@Override
	public final void draw(Batch batch, float alpha) {
		ringImage.draw(batch, alpha);
		if (showBlob)
			blobImage.draw(batch, alpha);
		super.draw(batch, alpha);
	}
}
