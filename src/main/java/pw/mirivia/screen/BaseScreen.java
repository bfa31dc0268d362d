/*
 * Gives screens a shared stage, version label and frame loop. The constructor ties the stage to
 * the gameplay viewport, batch and logger input; initUi rebuilds its actors. Each render clears,
 * acts the stage, runs updateGame only after pending logger entries with no dialog open, outlines
 * the cell grid, draws the star field, then the stage on top.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.core.PetriGame;
import pw.mirivia.entity.CellManager;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Palette;
import pw.mirivia.chat.StarField;
import pw.mirivia.ui.TextLabel;

public abstract class BaseScreen
{
    protected final OrthographicCamera camera;
    public Stage stage;
    protected TextLabel versionLabel;

    public BaseScreen()
    {
        camera = PetriGame.getGameplay().getCamera();
        stage = new Stage(PetriGame.getGameplay().getViewport(), PetriGame.getGameplay().getBatch());
        // Registered here and removed in disposeStage before the stage is disposed.
        PetriGame.getLogger().attachInput(stage);
    }

    public void initUi()
    {
        try {
            // Clearing first keeps repeated initUi calls from stacking version labels; a failure
            // is only logged.
            stage.clear();
        } catch (Exception e) {
            Gdx.app.error("Null pointer", "@ stage clear");
        }
        versionLabel = new TextLabel("v3.1.0", FontStyle.MENU, 19f, Palette.SHADE_MID_DARK);
        versionLabel.setWidth(versionLabel.measureWidth());
        // Sized to its text, so right alignment sets its right edge 4 units inside the viewport, 2
        // above the bottom.
        versionLabel.setPosition(camera.viewportWidth - 4, 2, Align.right);
        versionLabel.addListener(new ScreenClickListener(this));
        stage.addActor(versionLabel);
    }

    public void render(float delta)
    {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

         stage.act(delta);

        // flushPending runs even while a dialog is open; only updateGame is skipped then.
        if (PetriGame.getLogger().hasPending()) {
            PetriGame.getLogger().flushPending();
            if (!PetriGame.getWorld().hasDialogOpen()) {
                updateGame();
            }
        }

        // paint the cells
        if (camera != null) {
            ShapeRenderer renderer = PetriGame.getGameplay().getShapeRenderer();
            if (renderer != null) {
                // The grid is always outlined at zoom 0.9: a zoom of 2 is saved, swapped for 0.9,
                // then restored and the camera updated again.
                float realZoom = camera.zoom;
                camera.zoom = 0.9f;
                camera.update();
                renderer.setProjectionMatrix(camera.combined);

                // If we are not drawing, start a new batch
                if (!renderer.isDrawing()) {
                    // Begin only when idle, and restart an open non-Line batch, since
                    // ShapeRenderer refuses begin while drawing.
                    renderer.begin(ShapeRenderer.ShapeType.Line);
                } else if (renderer.isDrawing() && renderer.getCurrentType() != ShapeType.Line) {
                    renderer.end();
                    renderer.begin(ShapeRenderer.ShapeType.Line);
                }
                CellManager.drawGrid(camera);
                renderer.end();
                camera.zoom = realZoom;
            }
            camera.update();
        }
        if (StarField.getInstance().isVisible()) {
            StarField.getInstance().act(delta);
            StarField.getInstance().draw(PetriGame.getGameplay().getBatch(), 1);
        }
        try {
             stage.draw();
        } catch (Exception e) {
            Gdx.app.error("Null p", "@ render and stage draw");
        }
    }

    protected abstract void updateGame();

    public void resize(int width, int height) {
    }

    public void pause() {
    }

    public void dispose2() {
        disposeStage();
    }

    public void disposeStage() {
        if (stage != null) {
            PetriGame.getLogger().removeInput(stage);
            stage.dispose();
        }
    }
}
