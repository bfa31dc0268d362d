/*
 * Colours a label's text red while the pointer is over it and blue after the pointer leaves, which
 * marks the outgoing panel's server-link state labels as clickable. The label's starting colour is
 * not restored on exit.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.ui.TextLabel;

final class LabelHoverColorListener extends ClickListener {
    private OutgoingCallsRefresher owner;
    private TextLabel label;

    LabelHoverColorListener(OutgoingCallsRefresher ocr, TextLabel textLabel) {
        super();
        owner = ocr;
        label = textLabel;
    }

    @Override
    public final void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        // super first keeps ClickListener's hover state in step.
        super.enter(event, x, y, pointer, fromActor);
        label.setTextColor(Color.RED);
    }

    @Override
    public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        super.exit(event, x, y, pointer, toActor);
        label.setTextColor(Color.BLUE);
    }
}
