/*
 * Holds up to 50 chat messages as actors in a bottom-aligned table inside a vertically scrolling
 * pane, plus a draft line kept in a ChatLog. insertMessage filters each message by its language
 * tag against the settings, reorders Arabic text, drops the oldest entry when full and sets dirty.
 * The next act then rebuilds the table, while refresh sets pendingClear so that act resets every
 * message's layout. Both paths can set scrollToEnd. draw consumes it only once neither flag is
 * pending, so scrolling runs against the finished table.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.StringBuilder;

import java.util.Date;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Palette;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.text.TextShaper;

public final class ChatWindow
        extends Group {
    /**
     * History capacity. insertMessage removes index 0 before adding once this many are held, so
     * the list grows to at most 50.
     */
    private static final int CHAT_MESSAGE_COUNT = 50;
    /**
     * The ordered snapshot array lets act walk a begin()/end() snapshot that later adds or
     * removals during iteration do not disturb.
     */
    private SnapshotArray<ChatMessage> messages = new SnapshotArray<>(true, CHAT_MESSAGE_COUNT, ChatMessage.class);
    /**
     * Set whenever the message list changes. act rebuilds the table from it on the next frame and
     * then clears the flag.
     */
    boolean dirty;
    /**
     * Set by refresh. act then resets the layout of every message once and clears the flag.
     */
    private boolean pendingClear;
    private ScrollPane scrollPane;
    private Table messageTable = new Table();
    private ChatLog chatLog;
    /**
     * Request to move the pane to the table's origin. It is set in act and consumed in draw.
     */
    private boolean scrollToEnd;
    /**
     * Text size of the expanded draft; it starts at 21 and setFontSize changes it.
     */
    float fontSize;

    public ChatWindow() {
        this.messageTable.bottom();
        // Only a vertical knob is set, so the pane draws no background, corner or horizontal bar.
        ScrollPane.ScrollPaneStyle ms = new ScrollPane.ScrollPaneStyle();
        ms.background = null;
        ms.corner = null;
        ms.hScroll = null;
        ms.hScrollKnob = null;
        ms.vScroll = null;
        ms.vScrollKnob = TextureAsset.KNOB.getDrawable();
        this.scrollPane = new ScrollPane(this.messageTable, ms);
        this.scrollPane.setScrollingDisabled(true, false);
        // An overscroll distance of 0 keeps the content from being pulled past its ends.
        this.scrollPane.setupOverscroll(0f, 30f, 200f);
        this.scrollPane.setFadeScrollBars(true);
        // Scroll bars take 0.5 seconds to fade, with no delay before fading starts.
        this.scrollPane.setupFadeScrollBars(0.5f, 0f);
        chatLog = new ChatLog(this);
        this.addActor(scrollPane);
        this.setTouchable(Touchable.enabled);
        this.fontSize = 21f;
    }

    @Override
    public final void act(float delta) {
        // While chat is hidden, neither the children nor the rebuild and reset run, so dirty and
        // pendingClear stay set until it is shown.
        if (PetriGame.getSettings().isChatHidden()) return;
        super.act(delta);
        if (dirty) {
            this.messageTable.clearChildren();
            int len = messages.size;
            // len is read before begin(), so only the messages present at this point go into the
            // rebuilt table.
            ChatMessage[] array = messages.begin();
            for (int i = 0; i < len; i++) {
                try {
                    ChatMessage message = array[i];
                    if (message != null) {
                        this.messageTable.add(message);
                        this.messageTable.row();
                    }
                } catch (ArrayIndexOutOfBoundsException ioob) {
                    Gdx.app.log("Chat", "Wrong array index", ioob);
                }
            }
            messages.end();
            dirty = false;
            // The view follows new messages only when the scroll percent is 0 (1/0 gives positive
            // infinity) or above 0.99. For example, 0.995 follows, while 0.5 keeps the position
            // the reader scrolled to.
            if(1/scrollPane.getScrollPercentY() == Float.POSITIVE_INFINITY || scrollPane.getScrollPercentY() > 0.99f)
                scrollToEnd = true;
        }
        // After refresh, each message resets its layout and scrollToEnd is set unconditionally.
        if (pendingClear) {
            int len = messages.size;
            ChatMessage[] array = messages.begin();
            for (int i = 0; i < len; i++) {
                try {
                    ChatMessage message = array[i];
                    if (message != null) {
                        message.resetLayout();
                    }
                } catch (ArrayIndexOutOfBoundsException ioob) {
                    Gdx.app.log("Chat", "Wrong array index", ioob);
                }
            }
            messages.end();
            pendingClear = false;
            scrollToEnd = true;
        }
        // Scroll bars fade only while scrolled beyond 90%; below that they stay visible.
        if(this.scrollPane.getScrollPercentY() > 0.9f)
                this.scrollPane.setFadeScrollBars(true);
         else this.scrollPane.setFadeScrollBars(false);
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // True only when the expanded draft was drawn; the message list is then skipped for this
        // frame.
        boolean hasChatLog = false;
        // A draft shows only while chat is enabled and ChatLog holds text; clearDraft sets that
        // text to null.
        if (PetriGame.getSettings().isChatEnabled() && chatLog.getText() != null) {
            if (PetriGame.getSettings().isChatExpanded()) {
                hasChatLog = true;
                if (PetriGame.getSettings().isDarkTheme()) {
                    batch.setColor(Palette.SHADE_DARK);
                } else {
                    batch.setColor(Palette.SHADE_MID);
                }
                // The expanded draft covers the whole window with a shaded panel. The text wraps
                // inside a 5-unit margin, starting just below getY(2), the top edge (Align.top).
                batch.draw(TextureAsset.CHAT.getRegion(),
                        getX(), getY(),
                        getWidth(), getHeight());
                FontStyle.GAME.drawMultiLine(
                        chatLog.getText(),
                        fontSize,
                        getX() + 5,
                        getY(2) - 5,
                        getWidth() - 10,
                        Align.left);
            } else {
                // In collapsed mode ChatLog draws itself.
                chatLog.draw(batch, parentAlpha);
            }
        }
        // The message list and its backing are drawn only while the socket is open and no expanded
        // draft covers them. The colour is reset to white so the message actors draw untinted.
        if (!hasChatLog && PetriGame.getAssets().isSocketOpen()) {
            if (PetriGame.getSettings().isDarkTheme()) {
                batch.setColor(0, 0, 0, 0.4f);
            } else {
                batch.setColor(getColor());
            }
            batch.draw(TextureAsset.CHAT.getRegion(),
                    getX(), getY(),
                    getWidth(), getHeight());
            batch.setColor(Color.WHITE);
            super.draw(batch, parentAlpha);
        }
        // Waits until act has nothing pending, so the scroll applies to the rebuilt or re-laid-out
        // table.
        if(!dirty && !pendingClear && scrollToEnd) {
            scrollPane.scrollTo(0,0,0,0);
            scrollToEnd=false;
        }
    }

    /**
     * Tests each char against the Unicode ARABIC block only. Chars from other blocks, and
     * surrogate halves, return false.
     */
    private static boolean containsArabic(String text) {
        char[] textCharArray = text.toCharArray();
        for (char c : textCharArray) {
            Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
            if (Character.UnicodeBlock.ARABIC == block) {
                return true;
            }
        }
        return false;
    }

    /**
     * Server messages are stored pinned and carry -1 for streak length and total seconds.
     */
    public final void addServerMessage(final int rank, final String username, final String clan, final String msg, Color nameTagColor, final Date date) {
        insertMessage(rank, username, clan, msg, nameTagColor, date, true, -1, -1);
    }

    /**
     * Player messages have no clan and are not pinned; socialType fills the rank slot of
     * insertMessage.
     */
    public final void addMessage(final int socialType, final String username, final String msg, Color nameTagColor, final Date date, final int streakLength, final int totalSeconds) {
        insertMessage(socialType, username, null, msg, nameTagColor, date, false, streakLength, totalSeconds);
    }

    /**
     * A message is kept only if it ends in " :gl" or in a language tag whose setting is on, or if
     * it is the player-enter marker while that setting is on. Every other message returns here
     * with nothing changed. msg and username must be non-null because equals is called on them.
     */
    private void insertMessage(final int rank, final String username, final String clan, String msg, Color nameTagColor, final Date date, boolean pinned, final int streakLength, final int totalSeconds) {
        // collapse a chunk repeated three or more times to two repetitions
        if(!msg.equals("***playerenter***"))
            msg = msg.replaceAll("(\\D+?)\\1{2,}", "$1$1");
        boolean rtl = false;
        if (msg.endsWith(" :ar")) {
            rtl = true;
        }
        // For example, "hi :fr" with French shown continues as "hi". With French hidden, or for an
        // untagged "hi", control falls to the else branch and the message is dropped unless it is
        // the player-enter marker.
        if ((msg.endsWith(" :en") && PetriGame.getSettings().isShowEnglishMessages()) ||
                (msg.endsWith(" :fr") && PetriGame.getSettings().isShowFrenchMessages()) ||
                (msg.endsWith(" :ru") && PetriGame.getSettings().isShowRussianMessages()) ||
                (msg.endsWith(" :nl") && PetriGame.getSettings().isShowDutchMessages()) ||
                (msg.endsWith(" :cn") && PetriGame.getSettings().isShowChineseMessages()) ||
                (msg.endsWith(" :ar") && PetriGame.getSettings().isShowArabicMessages()) ||
                (msg.endsWith(" :gl"))) {
            // Every tag is a space, a colon and two letters, so this removes exactly the tag.
            msg = msg.substring(0, msg.length() - 4);
            if (rtl) {
                // reverse the word order and reshape Arabic words for display
                String previous = msg;
                // Set once any word contains Arabic; without one, the reordering below is undone.
                boolean markError = false;
                StringBuilder line = new StringBuilder(msg);
                line = line.reverse();
                // Reversing the whole line and then each non-Arabic word flips only the word
                // order: "ab cd" becomes "cd ab". Runs of whitespace collapse to single spaces.
                String[] words = line.toString().split("\\s+");
                line = new StringBuilder();
                for (String word : words) {
                    if (containsArabic(word)) {
                        markError = true;
                        StringBuilder wordBuilder = new StringBuilder(word);
                        wordBuilder = wordBuilder.reverse();
                        line.append(TextShaper.getInstance().shape(wordBuilder.toString())).append(" ");
                    } else {
                        line.append(new StringBuilder(word).reverse().toString()).append(" ");
                    }
                }
                // Drops the space appended after the last word.
                line = new StringBuilder(line.toString().trim());
                msg = line.toString();
                if (!markError) {
                    msg = previous;
                }
            }
        } else {
            if (msg.equals("***playerenter***") && PetriGame.getSettings().isShowPlayerEnters()) {

                // The marker is replaced by localized text before it is stored.
                msg = TextKey.PLAYERENTER.getText();
            } else {
                return;
            }
        }
        String displayName = username;
        // The special global-message username is shown without its asterisks.
        if (username.equals("***** GameInfo Global Message *****")) {
            displayName = "GameInfo Global Message";
        }

        // Dropping index 0 first keeps the list at 50 and discards the oldest message.
        if (messages.size >= CHAT_MESSAGE_COUNT) {
            this.messages.removeIndex(0);
        }
        messages.add(new ChatMessage(this, rank, displayName, clan, msg, nameTagColor, date, pinned, streakLength, totalSeconds));

        dirty = true;
    }

    /**
     * Sets the ChatLog draft, prefixed with the sender when one is given: ("hi", "me") gives "me:
     * hi".
     */
    public final void updateDraft(String input, String from) {
        if (from != null) {
            chatLog.setText(from + ": " + input);
        } else {
            chatLog.setText(input);
        }
    }

    public final String getText() {
        return chatLog.getText();
    }

    /**
     * With null text, draw skips the draft and shows the message list instead.
     */
    public final void clearDraft() {
        chatLog.setText(null);
    }

    @Override
    public final void setSize(float width, float height) {
        super.setSize(width, height);
        // The pane always fills the whole window.
        scrollPane.setSize(width, height);
    }

    /**
     * Unlike Group.clear, this keeps children, actions and listeners and only empties the history.
     * The table empties on the next act.
     */
    @Override
    public final void clear() {
        this.messages.clear();
        dirty = true;
    }

    public final void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * Applies the interactive-chat setting to the pane and schedules a layout reset of every
     * message for the next act.
     */
    public final void refresh() {
        if (PetriGame.getSettings().isInteractiveChat()) {
            this.scrollPane.setTouchable(Touchable.enabled);
        } else {
            this.scrollPane.setTouchable(Touchable.disabled);
        }
        this.pendingClear = true;
    }
}
