/*
 * A popup for a shared map position. Each frame it draws a line from the player's main cell, or
 * from the camera center when there is none, to the anchor. It also draws a bar with the x and y
 * values, and pressing the bar hides the popup. setCoords supplies the anchor and the shown
 * numbers. The popup hides itself once the player's cells come near the anchor.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.entity.Cell;
import pw.mirivia.entity.CellManager;
import pw.mirivia.entity.PlayerCell;
import pw.mirivia.ui.TextureActor;

public final class CoordsPopup extends Group {
	private OrthographicCamera camera;
	private Vector2 anchor;
	private TextureActor button;
	private int shownX;
	private int shownY;

	public CoordsPopup() {
		this.camera = PetriGame.getGameplay().getUiCamera();
		this.button = new TextureActor(TextureAsset.DONATE_MENU_ITEM.getRegion());
		this.button.setSize(250, 30);
		this.button.addPressAction(new HidePopupTask(this));
		this.anchor = new Vector2();
		this.addActor(this.button);
		this.setVisible(false);
		this.toFront();
	}
	
	/**
	 * Places the bar centered at the bottom of the UI viewport, 10 units up on the mobile layout
	 * and 70 otherwise, then moves the group behind its siblings.
	 */
	@Override
	public final void toFront() {
		if (PetriGame.getSettings().isMobileLayout()) {
			this.button.setPosition(this.camera.viewportWidth / 2, 10, Align.bottom);
		} else {
			this.button.setPosition(this.camera.viewportWidth / 2, 70, Align.bottom);
		}
		
		super.toBack();
	}
	
	@Override
	public final void draw(Batch batch, float parentAlpha) {
		Cell mainCell;

		float cellRadius = 0;
		Vector2 cellPosition;
		
		if ((mainCell = PlayerCell.getMainCell()) != null) {
			cellPosition = mainCell.getPositionCopy();
			cellRadius = mainCell.getRadius();
		} else {
			cellPosition = new Vector2(PetriGame.getGameplay().getCamera().position.x, PetriGame.getGameplay().getCamera().position.y);
		}
		
		ShapeRenderer shape;
		
		// The batch and the shape renderer cannot draw at once. The batch is ended before line
		// drawing starts, and a shape pass already running in another mode is restarted in Line
		// mode.
		if (!(shape = PetriGame.getGameplay().getShapeRenderer()).isDrawing()) {
			batch.end();
			shape.begin(ShapeType.Line);
		} else if (shape.getCurrentType() != ShapeType.Line) {
			shape.end();
			shape.begin(ShapeType.Line);
		}
		
		shape.setColor(Color.RED);
		
		if (PetriGame.getSettings().isLuchColor()) {
			shape.setColor(PetriGame.getSettings().getLuchColor());
		}
		
		// Points from the cell toward the anchor. Example: a cell at (0,0) with radius 50 and the
		// anchor at (300,400) give direction (0.6,0.8), so the line runs from (36,48) to the
		// anchor.
		Vector2 dirVector = cellPosition.cpy().sub(this.anchor).nor().scl(-1);
		Vector2 fromEdge = cellPosition.cpy().add(dirVector.cpy().scl(cellRadius + 10));
		float distance = cellPosition.cpy().dst(this.anchor);
		
		shape.line(fromEdge, cellPosition.cpy().add(dirVector.cpy().scl(distance)));
		shape.end();
		
		// The batch is reopened because the shape pass closed it, and the caller expects it to be
		// drawing on return.
		batch.begin();
		batch.setColor(Color.WHITE);
		batch.draw(TextureAsset.CHAT.getRegion(), this.button.getX(), this.button.getY(), this.button.getWidth(), this.button.getHeight());
		batch.draw(TextureAsset.DELETE.getRegion(), this.button.getX(Align.right) - 20, this.button.getY() + 5, 15, 15);
		FontStyle.GAME.drawColored("x: " + this.shownX, 24, Color.DARK_GRAY, this.button.getX() + (this.button.getWidth() / 4) + 5, this.button.getY(Align.center), Align.center);
		FontStyle.GAME.drawColored("y: " + this.shownY, 24, Color.DARK_GRAY, this.button.getX(Align.right) - (this.button.getWidth() / 4) - 18, this.button.getY(Align.center), Align.center);

		// A squared distance under 100000 means the cells are within about 316 units of the
		// anchor.
		if (PlayerCell.getAveragePosition().dst2(this.anchor) < 100000) {
			this.setVisible(false);
		}
	}
	
	public final void setCoords(int x, int y) {
		CellManager mapCell;
		
		if ((mapCell = PetriGame.getHud().getCellGroup()) != null) {
			// Flips y against the cell group's bounds. With bounds y 0 and height 1000, y = 200
			// gives an anchor y of 800. Without a cell group only the shown numbers change.
			this.anchor.set(x, (mapCell.getBounds().getHeight() + mapCell.getBounds().getY()) - y);
		}
		
		this.shownX = x;
		this.shownY = y;
	}
}
