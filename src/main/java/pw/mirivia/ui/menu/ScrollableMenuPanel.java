/*
 * Full-screen menu base that stacks a dark backdrop, a title near the top, a vertically scrolling
 * table of subclass content and a footer image under it. toFront rebuilds this whole tree, calling
 * buildContent and then onOpened, and the constructor runs it once. The scroll area grows with its
 * content up to viewport height minus 135 and then scrolls, with the footer tracking its bottom
 * edge. Tapping the backdrop removes the panel; removal outside a game reinitialises the current
 * screen's UI.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextureActor;

/**
 * A menu which fills in a space available on a screen and is scrollable if its content is larger than screen size
 */
public abstract class ScrollableMenuPanel extends Group {

    protected final OrthographicCamera camera = (OrthographicCamera) PetriGame.getWorld().getStage().getCamera();
    private TextKey titleKey;
    protected ShadowLabel titleButton;
    protected TextureActor closeButton;
    protected TextureActor background;
    protected ScrollPane scrollPane;
    protected Table contentTable;

    /**
     * Creates a new Scrollable Menu
     * @param titleKey a text key for the title
     */
    protected ScrollableMenuPanel(final TextKey titleKey) {
        this.titleKey = titleKey;
        // Builds the whole panel immediately; because this runs inside the superclass constructor,
        // a subclass's buildContent sees its own fields still at their default values (null, 0,
        // false).
        this.toFront();
    }

    @Override
    public void toFront() {
        super.toFront();

        // Drops the actors from any earlier build so repeated calls rebuild rather than stack
        // duplicates.
        this.clear();

        // dark background under the menu
        this.background = new TextureActor(TextureAsset.GLOW.getRegion(), -100, -100);
        // Starts 100 units left of and below the origin and is 200 units larger than the viewport,
        // so it overhangs every edge by 100.
        this.background.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
        this.background.setColor(Color.BLACK);

        // title
        this.titleButton = new ShadowLabel(this.titleKey.getText(), FontStyle.MENU, 40.0F, Color.WHITE,
                TextureAsset.SPINNER1.getRegion(),
                camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2,
                camera.viewportHeight - TextureAsset.SPINNER1.getRegion().getRegionHeight() - 20);

        // content
        this.contentTable = new Table();
        this.contentTable.top();
        this.contentTable.left();

        // Runs before the scroll pane is sized, because the sizing reads the minimum height of the
        // table the subclass has just filled.
        this.buildContent();

        this.scrollPane = new ScrollPane(this.contentTable);
        this.scrollPane.setBounds(
                camera.position.x - TextureAsset.SPINNER2.getRegion().getRegionWidth() / 2,
                this.titleButton.getY() - this.contentTable.getMinHeight(),
                TextureAsset.SPINNER2.getRegion().getRegionWidth(),
                this.contentTable.getMinHeight());
        this.scrollPane.setScrollingDisabled(true, false);
        // Caps the shown height at viewport height minus 135: with a 720 viewport, content 300
        // tall shows whole, while content 900 tall is cut to 585 and scrolls.
        this.scrollPane.setHeight(Math.min(this.contentTable.getMinHeight(), camera.viewportHeight - 135.0F));
        this.scrollPane.setY(this.titleButton.getY()
                - Math.min(this.contentTable.getMinHeight(), camera.viewportHeight - 135.0F) + 1);
        // Zero overscroll distance keeps the content from bouncing past its ends.
        this.scrollPane.setupOverscroll(0.0F, 30.0F, 200.0F);

        this.closeButton = new TextureActor(TextureAsset.SPINNER3.getRegion(),
                camera.position.x - TextureAsset.SPINNER3.getRegion().getRegionWidth() / 2,
                this.scrollPane.getY() - TextureAsset.SPINNER3.getRegion().getRegionHeight() + 1);

        this.addActor(this.background);
        this.addActor(this.titleButton);
        this.addActor(this.scrollPane);
        this.addActor(this.closeButton);

        this.background.addListener(new BackgroundCloseClickListener(this));
        this.titleButton.addListener(new TitleNoOpClickListener(this));
        this.closeButton.addListener(new CloseButtonNoOpClickListener(this));

        this.onOpened();
    }

    @Override
    public boolean remove() {
        boolean removed = super.remove();

        if (!PetriGame.getHud().isInGame()) {
            PetriGame.getHud().getCurrentScreen().initUi();
        }

        return removed;
    }

    /**
     * Gets the scroll pane holding the menu content
     * @return the scroll pane holding the menu content
     */
    public final ScrollPane getScrollPane() {
        return this.scrollPane;
    }

    /**
     * Refits pane height, pane y and footer after the content changes in place, without a rebuild;
     * x and width keep their last values.
     */
    protected final void updateLayout() {
        this.scrollPane.setHeight(Math.min(this.contentTable.getMinHeight(), camera.viewportHeight - 135.0F));
        this.scrollPane.setY(this.titleButton.getY()
                - Math.min(this.contentTable.getMinHeight(), camera.viewportHeight - 135.0F) + 1);

        this.closeButton.setPosition(camera.position.x - TextureAsset.SPINNER3.getRegion().getRegionWidth() / 2,
                this.scrollPane.getY() - TextureAsset.SPINNER3.getRegion().getRegionHeight() + 1);
    }

    protected abstract void buildContent();

    protected void onOpened() {
    }
}
