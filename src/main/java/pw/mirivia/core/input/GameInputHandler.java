/*
 * Turns libGDX keyboard, mouse, touch, scroll and text-dialog events into game actions: aim
 * position and press state on the logger, protocol messages, zoom changes and the chat draft.
 * Touches go through dispatchTouch, which stores screen coordinates in one of five TouchPointer
 * slots and converts them to world coordinates through the shared camera. In spectator mode that
 * point picks a cell to follow; otherwise the touched slot becomes the active aim source, and
 * releasePointer undoes this. Chat works one of two ways: with chat enabled in settings, keyTyped
 * builds the message in chatBuffer and keyDown sends it on Enter; otherwise setChatOpen opens a
 * platform text dialog whose result arrives in input. A cameraLocked flag, toggled with F, makes
 * the touch handlers pin aim to the camera centre and skip the event.
 */
package pw.mirivia.core.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.Input.TextInputListener;
import com.badlogic.gdx.InputProcessor;

import java.util.Date;

import pw.mirivia.assets.TextKey;
import pw.mirivia.config.GameModeType;
import pw.mirivia.core.PetriGame;
import pw.mirivia.entity.Cell;
import pw.mirivia.entity.PlayerCell;
import pw.mirivia.network.GameProtocol;
import pw.mirivia.screen.GameScreen;
import pw.mirivia.chat.GameHud;

/**
 * Acts both as the input processor and as the listener for the platform text dialog that
 * setChatOpen opens when in-game chat is disabled.
 */
final class GameInputHandler implements TextInputListener, InputProcessor
{
    /**
     * Read once at construction and shared with every TouchPointer for its screen-to-world
     * mapping; when it is null, refreshPointer does nothing and the camera-lock branches leave aim
     * unchanged.
     */
    final OrthographicCamera camera = PetriGame.getGameplay().getCamera();
    /**
     * One slot per pointer index 0 to 4; the touch handlers ignore indices 5 and above, so
     * indexing into this array stays in range.
     */
    private TouchPointer[] touchPointers = new TouchPointer[5];
    /**
     * The slot whose world position refreshPointer copies into the aim; set by the non-spectator
     * path of dispatchTouch and cleared by releasePointer and clearActivePointer.
     */
    private TouchPointer activePointer;

    private boolean chatActive;
    private boolean cameraLocked;
    /**
     * The draft typed while chatActive is true; keyDown sends it on Enter, and setChatOpen empties
     * it when chat closes with a HUD present.
     */
    private StringBuilder chatBuffer;
    /**
     * Set only when chat opens; when non-null, Enter sends the draft as a private message
     * addressed to whisperId.
     */
    private String whisperTarget;
    private int whisperId;

    public GameInputHandler()
    {
        // Filling every slot up front lets dispatchTouch and releasePointer index the array
        // without null checks.
        for (int i = 0; i < 5; i++)
        {
            touchPointers[i] = new TouchPointer(this);
        }
        chatBuffer = new StringBuilder();
    }

    /**
     * Recomputes the active slot's world position from its stored screen position, so the aim
     * follows camera movement or zoom even when the finger or mouse has not moved.
     */
    final void refreshPointer()
    {
        if (activePointer != null && camera != null)
        {
            activePointer.updateWorldPosition();
            PetriGame.getLogger().setAimPosition(activePointer.getWorldPosition().x, activePointer.getWorldPosition().y);
        }
    }

    /**
     * Returns true in every path; the callers in this class ignore the result.
     */
    private boolean dispatchTouch(int pointer, float x, float y)
    {
        GameScreen screen = PetriGame.getHud().getGameScreen();
        if (screen != null && screen.isSpectator())
        {
            // Spectators follow with one finger only; extra pointers are swallowed without
            // changing any slot.
            if (pointer > 0)
            {
                return true;
            }

            TouchPointer tp = touchPointers[pointer];
            tp.setScreenPosition(x, y);
            tp.setState(TouchState.PRESSED);
            PetriGame.getLogger().setPressed(true);

            // Holds the screen's monitor during the cell lookup and the leader change, so other
            // code that synchronizes on the same screen object cannot run in between.
            synchronized (PetriGame.getHud().getGameScreen())
            {
                Cell cell = screen.getLevel().findCellAt(tp.getWorldPosition().x, tp.getWorldPosition().y);
                // A hit makes that cell the leader and aims at its position; a miss clears the
                // leader and aims at the touched world point. This path never sets activePointer,
                // so refreshPointer does not move the aim afterwards.
                if (cell != null)
                {
                    PlayerCell.setLeader(cell);
                    PetriGame.getLogger().setAimPosition(cell.getX(), cell.getY());
                }
                else
                {
                    PlayerCell.setLeader((Cell)null);
                    PetriGame.getLogger().setAimPosition(tp.getWorldPosition().x, tp.getWorldPosition().y);
                }
            }
        }
        else
        {
            TouchPointer tp = touchPointers[pointer];
            // setScreenPosition also recomputes the world position, so the aim set below uses the
            // new coordinates.
            tp.setScreenPosition(x, y);
            tp.setState(TouchState.PRESSED);
            
            PetriGame.getLogger().setPressed(true);
            PetriGame.getLogger().setAimPosition(tp.getWorldPosition().x, tp.getWorldPosition().y);
            // The last pressed or dragged slot wins; refreshPointer keeps tracking it until it is
            // released or cleared.
            activePointer = tp;
        }
        return true;
    }

    private void releasePointer(int pointer)
    {
        TouchPointer tp = touchPointers[pointer];
        // Aim is set from the slot's last world position before the slot is reset below; reversing
        // the order would aim at the reset point.
        PetriGame.getLogger().setAimPosition(tp.getWorldPosition().x, tp.getWorldPosition().y);
        
        GameScreen screen = PetriGame.getHud().getGameScreen();
        // Because && binds tighter than ||, this reads as (screen present and spectating) or tap
        // disabled; either case clears the press at once instead of queueing a release.
        if (screen != null && screen.isSpectator() || !PetriGame.getSettings().isTapEnabled())
        {
            PetriGame.getLogger().setPressed(false);
        }
        else
        {
            PetriGame.getLogger().queueRelease();
        }
        
        activePointer = null;
        // Resetting to screen 0,0 also recomputes the world position, which lands on the top-left
        // corner of the camera view.
        tp.setScreenPosition(0, 0);
        tp.setState(TouchState.RELEASED);
    }

    /**
     * Stops refreshPointer from moving the aim without touching any slot's position or state.
     */
    public final void clearActivePointer()
    {
        activePointer = null;
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button)
    {
        if (PetriGame.getHud().isGameRunning() && pointer < 5)
        {
            if (button == 0)
            {
                // Left button (0) hides any tooltip before anything else happens.
                PetriGame.getWorld().hideTooltip();
            }

            GameScreen screen = PetriGame.getHud().getGameScreen();
            if (screen != null)
            {
                screen.getHud().setScrollFocus(null);
            }

            // While the camera is locked, a touch only pins the aim to the camera centre and
            // nothing else runs.
            if (this.cameraLocked)
            {
                if (this.camera != null)
                {
                    PetriGame.getLogger().setAimPosition(this.camera.position.x, this.camera.position.y);
                }
                return false;
            }

            // These are viewport units without zoom: screen pixels are divided by the gameplay
            // scale and Y is flipped to point up. Example: viewportHeight 720, scaleY 2, screenY
            // 100 gives 720 - 50 = 670.
            float worldX = screenX / PetriGame.getGameplay().getScaleX();
            float worldY = this.camera.viewportHeight - screenY / PetriGame.getGameplay().getScaleY();

            // Spectators pick a cell with the left button; touch-movement mode places the
            // on-screen joystick at the touched spot; mouse mode treats the touch as an aim press.
            if (screen != null && screen.isSpectator())
            {
                if (button == 0)
                {
                    dispatchTouch(pointer, screenX, screenY);
                }
            }
            else if (PetriGame.getSettings().isTouchMovement())
            {
                if (screen != null)
                {
                    screen.getHud().showJoystickAt(worldX, worldY);
                }
            }
            else if (PetriGame.getSettings().isMouseMode())
            {
                dispatchTouch(pointer, screenX, screenY);
            }

            // Button 0 and button 3 eject when splitting is allowed, buttons 1 and 4 split when
            // split by mouse is on, and button 2 resets zoom. These actions apply only in idle mode
            // without drag aim.
            if (PetriGame.getLogger().getMode() == InputMode.IDLE)
            {
                // Touch-movement mode skips all button actions.
                if (!PetriGame.getSettings().isTouchMovement())
                {
                    if (button == 0 || button == 3)
                    {
                        // Eject by button needs the feed-by-mouse setting.
                        if (PetriGame.getSettings().isFeedByMouse())
                        {
                            GameProtocol.sendEject();
                        }
                    }
                    else if (button == 1 || button == 4)
                    {
                        if (PetriGame.getSettings().isSplitByMouse())
                        {
                            PetriGame.getLogger().release();
                        }
                    }
                    else if (button == 2 && screen != null)
                    {
                        // The screen null check on this branch keeps the zoom reset from running
                        // without a game screen.
                        screen.resetZoomFactor();
                    }
                }
            }
            else if (worldY < 300)
            {
                // Outside idle mode, a touch in the lowest 300 viewport units releases focus on
                // the logger.
                PetriGame.getLogger().releaseFocus();
            }
            return false;
        }
        return false;
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button)
    {
        if (PetriGame.getHud().isGameRunning() && pointer < 5)
        {
            if (this.cameraLocked)
            {
                if (this.camera != null)
                {
                    PetriGame.getLogger().setAimPosition(this.camera.position.x, this.camera.position.y);
                }
                return false;
            }

            // A release is processed only in mouse mode with tap enabled while the logger is not
            // idle; otherwise the press state stays as dispatchTouch left it.
            if (PetriGame.getSettings().isMouseMode()
                && PetriGame.getSettings().isTapEnabled()
                && PetriGame.getLogger().getMode() != InputMode.IDLE)
            {
                releasePointer(pointer);
            }
            
            return false;
        }
        return false;
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer)
    {
        if (PetriGame.getHud().isGameRunning() && pointer < 5)
        {
            if (this.cameraLocked)
            {
                if (this.camera != null)
                {
                    PetriGame.getLogger().setAimPosition(this.camera.position.x, this.camera.position.y);
                }
                return false;
            }

            GameScreen screen = PetriGame.getHud().getGameScreen();
            if (PetriGame.getSettings().isMouseMode() && screen != null && !screen.isSpectator())
            {
                dispatchTouch(pointer, screenX, screenY);
            }
            return false;
        }
        return false;
    }

    @Override
    public final boolean mouseMoved(int screenX, int screenY)
    {
        PetriGame.getLogger().setMode(InputMode.IDLE);
        return touchDragged(screenX, screenY, 0);
    }

    @Override
    public final boolean keyDown(int keycode)
    {
        GameScreen screen = PetriGame.getHud().getGameScreen();
        if (!PetriGame.getHud().isGameRunning())
        {
            switch (keycode)
            {
                case 66: // Enter
                    // Alt with Enter toggles fullscreen in both the menu and the in-game switch.
                    if (Gdx.input.isKeyPressed(57) || Gdx.input.isKeyPressed(58)) // Alt left / right
                    {
                        PetriGame.getSettings().setFullscreen(!PetriGame.getSettings().isFullscreen());
                    }
                    else if (PetriGame.getHud().isGameRunning() && !PetriGame.getSettings().isChatLocked())
                    {
                        this.setChatOpen(true);
                    }
                    break;
                case 131: // Escape
                case 4: // Back
                    // Escape or Back first closes a visible overlay and reports the key as
                    // handled; otherwise the cursor is frozen and the key is reported unhandled.
                    if (PetriGame.getRenderer().isOverlayVisible())
                    {
                        PetriGame.getRenderer().hideOverlay();
                        return true;
                    }
                    PetriGame.getLogger().freezeCursor();
                    break;
                case 68: // Grave
                    if (PetriGame.getRenderer().isOverlayVisible())
                    {
                        PetriGame.getRenderer().hideOverlay();
                    }
                    else if (PetriGame.getHud().getCurrentScreen() != PetriGame.getHud().getPvpScreen())
                    {
                        PetriGame.getRenderer().show();
                    }
                    return true;
                case 246: // F3
                    PetriGame.getWorld().showMessage((CharSequence) "Info test");
                    break;
            }
            return false;
        }
        // Every key returns true here, so gameplay keys such as W or Space do not act while the
        // player types.
        if (this.chatActive && screen != null)
        {
            switch (keycode)
            {
                case 66: // Enter
                    String message = this.chatBuffer.toString().trim();
                    // The sent text is at most 180 characters including the CHAT_END suffix; with
                    // a 4-character suffix, up to 176 characters of the trimmed draft are kept.
                    int maxLen = 180 - TextKey.CHAT_END.get().length();
                    if (message.length() > maxLen)
                    {
                        message = message.substring(0, maxLen);
                    }

                    // A draft that is empty after trimming sends nothing, but the fall-through
                    // below still closes chat.
                    if (message.length() != 0)
                    {
                        message = message + TextKey.CHAT_END.get();
                        if (this.whisperTarget != null)
                        {
                            // The length limit applies to the message before the private-message
                            // prefix and target id are added.
                            GameProtocol.sendChatCommand("!pm " + this.whisperId + " " + message);
                        }
                        else
                        {
                            GameProtocol.sendChatCommand(message);
                        }
                    }
                    // sending closes the chat like Back / Escape
                case 4: // Back
                case 82: // Menu
                case 131: // Escape
                    this.setChatOpen(false);
                    break;
                case 244: // F1
                    // Ctrl with F1 closes chat and adds a fixed message to the local chat display
                    // only; nothing is sent to the server.
                    if (Gdx.input.isKeyPressed(129) || Gdx.input.isKeyPressed(130)) // Ctrl left / right
                    {
                        this.setChatOpen(false);
                        GameHud hudLayer = PetriGame.getHud().getGameHud();
                        if (hudLayer != null)
                        {
                            String msg_gg = "\u0421\u044a\u0435\u0448\u044c \u0435\u0449\u0451 \u044d\u0442\u0438\u0445 \u043c\u044f\u0433\u043a\u0438\u0445 \u0444\u0440\u0430\u043d\u0446\u0443\u0437\u0441\u043a\u0438\u0445 \u0431\u0443\u043b\u043e\u043a, \u0434\u0430 \u0432\u044b\u043f\u0435\u0439 \u0447\u0430\u044e \u2655\u0160\u20ad\u012c\u0141\u013b\u2122\u2655 \u20ac\u20b4\u20b5\u20b8\u20b9\u20ba\u20bb\u20bc\u20bd\u0141\u2655  ~!@#$%^&*'\"()[]{};:\\|/<>,.\u00a9\u00ae\u2020\u2021 :en";
                            hudLayer.getChat().addMessage(1488, "\u2022\u0124\u1eaf\u0163\u023f\u1eed\u00f1\u00e9 \u1e3e\u012f\u1d84\u1eed\u2022", msg_gg, Color.ORANGE, new Date(), 39, 41);
                        }
                        return true;
                    }
                    break;
                case 245: // F2
                    // Ctrl with F2 does the same with a fixed coordinates message; without Ctrl,
                    // F1 and F2 fall through to the final return.
                    if (Gdx.input.isKeyPressed(129) || Gdx.input.isKeyPressed(130))
                    {
                        this.setChatOpen(false);
                        GameHud hudLayer = PetriGame.getHud().getGameHud();
                        if (hudLayer != null)
                        {
                            String msg_coords = "**coords:5000,5000 :en";
                            hudLayer.getChat().addMessage(0, "root", msg_coords, Color.RED, new Date(), 350, 111);
                        }
                        return true;
                    }
                    break;
                case 50: // V, pastes the clipboard with Ctrl
                    if (Gdx.input.isKeyPressed(129) || Gdx.input.isKeyPressed(130))
                    {
                        // Newlines and tabs are stripped from the clipboard text. The paste skips
                        // the character filter and length check in keyTyped, but the Enter handler
                        // still cuts the text before sending.
                        this.chatBuffer.append(Gdx.app.getClipboard().getContents().replaceAll("\n", "").replaceAll("\t", ""));
                    }
                    
                    return true;
            }
            return true;
        }

        // Reached only with a running game and chat closed; these global keys run before the check
        // for a game screen.
        switch (keycode)
        {
            case 66: // Enter
                if (Gdx.input.isKeyPressed(57) || Gdx.input.isKeyPressed(58))
                {
                    PetriGame.getSettings().setFullscreen(!PetriGame.getSettings().isFullscreen());
                }
                else if (PetriGame.getHud().isGameRunning() && !PetriGame.getSettings().isChatLocked())
                {
                    this.setChatOpen(true);
                }
                break;
                
            case 4: // Back
            case 131: // Escape
                if (PetriGame.getRenderer().isOverlayVisible())
                {
                    PetriGame.getRenderer().hideOverlay();
                    return true;
                }
                
                // A player who is not spectating and has the online panel open either closes the
                // map or, if it is closed, switches the HUD into menu mode; both count as handled.
                if (PetriGame.getHud().isGameRunning() && !PetriGame.getHud().getGameScreen().isSpectator())
                {
                    if (PetriGame.getWorld().onlineOpen)
                    {
                        if (PetriGame.getWorld().mapOpen)
                        {
                            PetriGame.getWorld().closeMenu();
                        }
                        else
                        {
                            PetriGame.getHud().setMenuMode(true);
                            PetriGame.getLogger().freezeCursor();
                        }
                        return true;
                    }
                }

                // Otherwise any open panel is closed and the cursor frozen; the key then reaches
                // the gameplay switch, which has no case for it.
                if (PetriGame.getWorld().getFirstPanel() != null)
                {
                    PetriGame.getWorld().closeMenu();
                }

                PetriGame.getLogger().freezeCursor();
                break;
                
            case 68: // Grave
                if (PetriGame.getRenderer().isOverlayVisible())
                {
                    PetriGame.getRenderer().hideOverlay();
                }
                else
                {
                    PetriGame.getRenderer().show();
                }
                return true;
        }

        // Gameplay keys need a game screen; without one the key is still reported as handled.
        if (screen == null) return true;

        switch (keycode)
        {
            // Digit keys on the main row and the numpad send their digit as a byte value; keyUp
            // sends 0 again when digits 1 to 9 are released.
            case 7: // 0
            case 144: // numpad 0
                GameProtocol.sendByteValue(0);
                break;
            case 8:
            case 145:
                GameProtocol.sendByteValue(1);
                break;
            case 9:
            case 146:
                GameProtocol.sendByteValue(2);
                break;
            case 10:
            case 147:
                GameProtocol.sendByteValue(3);
                break;
            case 11:
            case 148:
                GameProtocol.sendByteValue(4);
                break;
            case 12:
            case 149:
                GameProtocol.sendByteValue(5);
                break;
            case 13:
            case 150:
                GameProtocol.sendByteValue(6);
                break;
            case 14:
            case 151:
                GameProtocol.sendByteValue(7);
                break;
            case 15:
            case 152:
                GameProtocol.sendByteValue(8);
                break;
            case 16: // 9
            case 153: // numpad 9
                GameProtocol.sendByteValue(9);
                break;
            case 17: // Star
            case 70: // Equals
                screen.resetZoomFactor();
                break;
            case 29: // A
                GameProtocol.sendRequestLeaderboard();
                break;
            case 31: // C
                GameProtocol.sendRequestSkins();
                break;
            case 32: // D
                GameProtocol.sendRequestStats();
                break;
            case 33: // E
                screen.getHud().cycleTarget();
                break;
            case 34: // F
                if (PetriGame.getHud().isGameRunning())
                {
                    // F toggles the lock. Locking releases pointer 0, which aims at its last point
                    // and clears the active pointer, then shows the pause display; unlocking hides
                    // it.
                    this.cameraLocked = !this.cameraLocked;
                    if (this.cameraLocked)
                    {
                        if (this.camera != null)
                        {
                            this.releasePointer(0);
                        }

                        GameScreen gameScreen = PetriGame.getHud().getGameScreen();
                        if (gameScreen != null && gameScreen.getHud() != null)
                        {
                            gameScreen.getHud().showPause();
                        }
                    }
                    else if (PetriGame.getHud().getGameScreen() != null)
                    {
                        PetriGame.getHud().getGameScreen().getHud().hidePause();
                    }
                }
                break;
            case 35: // G
                AimController.handleActionButton();
                break;
            case 45: // Q
                GameProtocol.sendMacroStart();
                break;
            case 46: // R
                screen.getLevel().clearSelection();
                break;
            case 47: // S
                GameProtocol.sendJoinTeam();
                break;
            case 50: // V
                // V spectates on key down only in VIRUSWARSFFA; in EGGHUNT keyUp does this
                // instead.
                if (PetriGame.getAssets().getState().getGameMode() == GameModeType.VIRUSWARSFFA)
                {
                    GameProtocol.sendSpectate();
                }
                break;
            case 51: // W
                GameProtocol.sendEject();
                break;
            case 54: // Z
                GameProtocol.sendRespawn();
                break;
            case 61: // Tab
                PetriGame.getLogger().press();
                break;
            case 62: // Space
                PetriGame.getLogger().release();
                break;
            case 69: // Minus
                // Minus raises the zoom factor by 0.1 and Plus lowers it by the same step,
                // matching one scroll notch in scrolled.
                screen.adjustZoomFactor(0.1f);
                break;
            case 81: // Plus
                screen.adjustZoomFactor(-0.1f);
                break;
        }

        return true;
    }

    @Override
    public final boolean keyUp(int keycode)
    {
        switch (keycode)
        {
            // Releasing digits 1 to 9 sends 0 unless the macro-held setting is on; key 0 is not
            // listed because its press already sends 0.
            case 8: // 1
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16: // 9
            case 145: // numpad 1
            case 146:
            case 147:
            case 148:
            case 149:
            case 150:
            case 151:
            case 152:
            case 153: // numpad 9
                if (!PetriGame.getSettings().isMacroHeld())
                {
                    GameProtocol.sendByteValue(0);
                }
                break;
            case 45: // Q
                // Pairs with the macro start that Q sends on key down.
                GameProtocol.sendMacroStop();
                break;
            case 50: // V
                if (PetriGame.getAssets().getState().getGameMode() == GameModeType.EGGHUNT)
                {
                    // In EGGHUNT, V spectates on release, but not while chat is open, so typing a
                    // V does not trigger it.
                    if (!this.chatActive)
                    {
                        GameProtocol.sendSpectate();
                    }
                }
                break;
        }

        return true;
    }

    @Override
    public final boolean keyTyped(char character)
    {
        if (!PetriGame.getHud().isGameRunning())
            return false;

        if (this.chatActive)
        {
            if (character == '\b')
            {
                if (this.chatBuffer.length() > 0)
                {
                    // Plain Backspace removes one character. With Ctrl it cuts back to the last
                    // space and any spaces before it: "hi  there" has its last space at 3, the
                    // loop steps to 2, and the draft becomes "hi".
                    if (!Gdx.input.isKeyPressed(129)
                        && !Gdx.input.isKeyPressed(130))
                    {
                        this.chatBuffer.setLength(this.chatBuffer.length() - 1);
                    }
                    else
                    {
                        int index = this.chatBuffer.lastIndexOf(" ");

                        while (index > 0 && this.chatBuffer.charAt(index - 1) == ' ')
                        {
                            --index;
                        }

                        // With no space, lastIndexOf gives -1 and the whole draft is cleared.
                        if (index >= 0)
                            this.chatBuffer.setLength(index);
                        else
                            this.chatBuffer.setLength(0);
                    }
                }
            }
            else
            {
                // Besides letters, digits and space characters, the accepted getType values are
                // the punctuation categories (20 to 24, 29, 30) and the symbol categories (25 to
                // 28); control characters and other types are dropped.
                int type  = Character.getType(character);
                if (Character.isLetterOrDigit(character)
                    || Character.isSpaceChar(character)
                    || type == 23
                    || type == 20
                    || type == 22
                    || type == 30
                    || type == 29
                    || type == 24
                    || type == 21
                    || type == 26
                    || type == 25
                    || type == 28
                    || type == 27)
                {
                    // Typing stops at 200 minus the suffix length, which is longer than the
                    // 180-character limit the Enter handler cuts to.
                    int maxLen = 200 - TextKey.CHAT_END.get().length();
                    if (this.chatBuffer.length() < maxLen)
                    {
                        this.chatBuffer.append(character);
                    }
                }
            }

            // The draft is redrawn after every typed character, including ones the filter dropped.
            GameHud hud = PetriGame.getHud().getGameHud();
            if (hud != null)
            {
                hud.getChat().updateDraft(this.chatBuffer.toString(), this.whisperTarget);
            }
            return true;
        }

        return false;
    }

    @Override
    public final boolean scrolled(float amountX, float amountY)
    {
        if (!PetriGame.getHud().isGameRunning())
            return false;

        GameScreen screen = PetriGame.getHud().getGameScreen();
        if (screen != null)
        {
            screen.adjustZoomFactor(amountY * 0.1f);
        }
        return true;
    }

    public final boolean isChatActive()
    {
        return this.chatActive;
    }

    public final void setChatOpen(boolean open)
    {
        // Opens or closes chat with no whisper target: id -1 and a null name.
        this.setChatOpen(open, -1, null);
    }

    public final void setChatOpen(boolean open, int whisperId, String whisperName)
    {
        GameScreen screen = PetriGame.getHud().getGameScreen();
        // Does nothing without a game screen, so chat cannot open from menus.
        if (screen == null) return;

        PetriGame.getHud().getGameHud().eggHuntBlocked = open;

        // Unless chat is muted, the coordinates display follows the chat state for players and is
        // always hidden for spectators.
        if (!PetriGame.getSettings().isChatMuted())
        {
            if (screen.isSpectator())
            {
                screen.getHud().setCoordsVisible(false);
            }
            else
            {
                screen.getHud().setCoordsVisible(open);
            }
        }

        // Whisper fields change only on open; closing leaves them until the next open replaces
        // them.
        if (open)
        {
            this.whisperTarget = whisperName;
            this.whisperId = whisperId;
        }

        // With in-game chat enabled, opening during a running game shows the kept draft; any other
        // call clears the displayed draft and empties the buffer.
        if (PetriGame.getSettings().isChatEnabled())
        {
            this.chatActive = open;
            com.badlogic.gdx.Input input = Gdx.input;
            GameHud hud = PetriGame.getHud().getGameHud();
            if (hud != null)
            {
                if (open && PetriGame.getHud().isGameRunning())
                {
                    hud.getChat().updateDraft(this.chatBuffer.toString(), whisperName);
                    return;
                }
                hud.getChat().clearDraft();
                this.chatBuffer.setLength(0);
            }
            return;
        }

        if (open)
        {
            // With in-game chat disabled, chatActive stays unchanged and opening asks the platform
            // for a text dialog; the text typed there arrives in input.
            Gdx.input.getTextInput(this, TextKey.ENTER_MESSAGE.get(), "", "");
        }
    }

    public final void unlockCamera()
    {
        this.cameraLocked = false;
    }

    @Override
    public final void input(String content) {
        content = content.trim();
        // The sent command is at most 199 characters including the CHAT_END suffix.
        int maxLen = 199 - TextKey.CHAT_END.get().length();
        if (content.length() > maxLen)
        {
            content = content.substring(0, maxLen);
        }

        GameProtocol.sendChatCommand(content + TextKey.CHAT_END.get());
    }

    @Override
    public final void canceled() {}
}
