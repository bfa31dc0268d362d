/*
 * Guides the player toward a target. Each frame it draws a line from just outside the main cell,
 * or from the camera center when there is no cell, to the anchor. The line is red or green
 * depending on cell size. On the mobile layout, when not spectating, a quarter-size egg icon
 * follows the pointer. reset takes the anchor from the logger's target position.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.entity.Cell;
import pw.mirivia.entity.PlayerCell;
import pw.mirivia.ui.TextureActor;

/**
 * Draws a line from the player's cell toward the anchor point and, on the
 * mobile layout, the egg hunt overlay.
 */
public final class EggHuntOverlay extends Group {
	private OrthographicCamera camera;
	private Vector2 anchor;
	private TextureActor overlay;

	private int hintX;
	private int hintY;

	public EggHuntOverlay() {
		this.camera = PetriGame.getGameplay().getUiCamera();
		this.anchor = new Vector2();
		this.overlay = new TextureActor(TextureAsset.EGGHUNT_OVERLAY.getRegion());
		this.overlay.setSize(256, 256);
		this.addActor(this.overlay);
		this.setVisible(true);
		this.toFront();
	}

	@Override
	public final void toFront() {
        this.overlay.setPosition(this.camera.viewportWidth / 2, 10, Align.bottom);
		super.toBack();
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		Cell mainCell;

		float cellRadius = 0;
        float cellArea = 0;
		Vector2 cellPosition;

		if ((mainCell = PlayerCell.getMainCell()) != null) {
			cellPosition = mainCell.getPositionCopy();
			cellRadius = mainCell.getRadius();
            // Radius squared over 100. Above 400, which means a radius above 200, the line turns
            // green. Example: radius 250 gives 625, so green. With no main cell the value stays 0
            // and the line is red.
            cellArea = cellRadius * cellRadius / 100 ;
		} else {
			cellPosition = new Vector2(PetriGame.getGameplay().getCamera().position.x,
					PetriGame.getGameplay().getCamera().position.y);
		}

		ShapeRenderer shape;

		// Same batch and shape-renderer handover as in the coordinates popup; the batch is
		// reopened after the line.
		if (!(shape = PetriGame.getGameplay().getShapeRenderer()).isDrawing()) {
			batch.end();
			shape.begin(ShapeType.Line);
		} else if (shape.getCurrentType() != ShapeType.Line) {
			shape.end();
			shape.begin(ShapeType.Line);
		}

		shape.setColor(Color.RED);

        if (cellArea > 400) {
      			shape.setColor(Color.GREEN);
      		}

		// The line starts ten units beyond the cell's radius along the direction to the anchor and
		// ends at the anchor.
		Vector2 dirVector = cellPosition.cpy().sub(this.anchor).nor().scl(-1);
		Vector2 fromEdge = cellPosition.cpy().add(dirVector.cpy().scl(cellRadius + 10));
		float distance = cellPosition.cpy().dst(this.anchor);

		shape.line(fromEdge, cellPosition.cpy().add(dirVector.cpy().scl(distance)));
		shape.end();


		batch.begin();
		batch.setColor(Color.WHITE);

        // position as a percentage of the screen, mapped onto the viewport
    	float scaleXFactor = ((float) Gdx.input.getX()) / ((float) Gdx.graphics.getWidth());
    	float scaleYFactor = ((float) Gdx.input.getY()) / ((float) Gdx.graphics.getHeight());
    	// Truncating to whole percents moves the icon in one-percent steps. A pointer at 53.7%
    	// across a 1280-wide viewport maps to 53, which gives x 678.4.
    	int scaleXPercent = (int) (scaleXFactor * 100);
    	int scaleYPercent = (int) (scaleYFactor * 100);


        float viewportWidth = PetriGame.getGameplay().getUiCamera().viewportWidth;
		float viewportHeight = PetriGame.getGameplay().getUiCamera().viewportHeight;


        float scaledX = (viewportWidth * scaleXPercent) / 100.0F;
        float scaledY = (viewportHeight * scaleYPercent) / 100.0F;

        if ((PetriGame.getSettings().isMobileLayout()) && (!PetriGame.getHud().getGameScreen().isSpectator())) {
                // Pointer y counts down from the top, so it is flipped against the viewport
                // height. The icon is drawn at a quarter size, 64 for the 256 overlay, shifted
                // left by 32 to center it on the pointer and down by 38.
                batch.draw(TextureAsset.EGGHUNT_OVERLAY.getRegion(), scaledX - overlay.getWidth()/8f, camera.viewportHeight - scaledY - 38, overlay.getWidth()/4f, overlay.getHeight()/4f);
          }

	}


	/**
	 * Without a cell group the old anchor stays; the hint fields are zeroed either way.
	 */
	public final void reset() {
		if (PetriGame.getHud().getCellGroup() != null) {
			this.anchor = PetriGame.getLogger().getTargetPosition();
		}
        this.hintX = 0;
        this.hintY = 0;
	}

}
