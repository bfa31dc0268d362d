package pw.mirivia.ui.player;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import pw.mirivia.core.PetriGame;
import pw.mirivia.core.SampleBuffer;

/**
 * Context menu with a scrolling list of entries.
 */
public abstract class ScrollMenu extends Group
{
    /**
     * Camera link.
     */
    private OrthographicCamera camera;

    /**
     * Container.
     */
    protected Table table;

    /**
     * Scroll.
     */
    private ScrollPane scrollPane;

    /**
     * Creates a new menu.
     *
     * @param x            position
     * @param y            position
     */
    public ScrollMenu (final float x, final float y)
    {
        // The camera is captured here but toFront() lays the scroll pane out relative to this
        // group, so the position set below is what places the menu.
        this.camera = PetriGame.getGameplay().getCamera();
        
        // Placed next to the coordinate
        this.setPosition(x, y);
    }

    /**
     * Adds the menu to the group and initializes it.
     */
    @Override
    public void toFront ()
    {
        // Rebuilds all content on every call, so a subclass can call toFront() again to refresh
        // the menu; earlier children are dropped by clear().
        super.toFront();

        // Clears the previous content
        this.clear();

        // Container
        this.table = new Table();
        // Top-left alignment keeps short entry lists pinned to the top of the pane instead of
        // centred.
        this.table.top();
        this.table.left();

        // Builds the content
        this.buildContent();
        
        // Wraps the actor
        this.scrollPane = new ScrollPane(this.table);
        this.scrollPane.setSize(300f, 140f);

        // Desktop specific
        if (SampleBuffer.isDesktop()) {
            // Desktop gets a taller viewport, 190 instead of 140, at the same 300 width as the
            // entry labels.
            this.scrollPane.setSize(300f, 190f);
        }

        // Only allows vertical scrolling
        this.scrollPane.setScrollingDisabled(true, false);
        this.addActor(this.scrollPane);
    }

    /**
     * Reloads the content.
     */
    protected abstract void buildContent();

    /**
     * Remove the menu.
     *
     * @return If menu was removed
     */
    @Override
    public boolean remove ()
    {
        // The HUD layout is refreshed only while the HUD is hidden; the original remove() result
        // is still returned unchanged.
        final boolean result = super.remove();

        // Refreshes the HUD layout while the HUD is not showing
        if (!PetriGame.getHud().isInGame()) {
            PetriGame.getHud().getCurrentScreen().initUi();
        }

        return result;
    }
}
