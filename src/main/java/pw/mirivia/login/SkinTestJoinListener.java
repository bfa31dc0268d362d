/*
 * Joins the skin test server from a skin test dialog. A click saves the local skin and looks the
 * server up by id in the item list. If the server is absent, it builds a GameServer entry from
 * configured endpoint values and the game mode with id CLANHOUSE. It then clears the server
 * selection, switches settings to test mode with the chosen nick and skin, stores the configured
 * server password, and asks the HUD to show the server. Hovering tints the go button, and leaving
 * restores it to white.
 */
package pw.mirivia.login;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import pw.mirivia.assets.Palette;
import pw.mirivia.core.PetriGame;
import pw.mirivia.config.Endpoints;
import pw.mirivia.config.GameModeInfo;
import pw.mirivia.config.GameServer;

final class SkinTestJoinListener extends ClickListener {
    private SkinTestDialog window;

    SkinTestJoinListener(SkinTestDialog skinTestDialog) {
        this.window = skinTestDialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        PetriGame.getSettings().saveLocalSkin(this.window.skinId, this.window.nameField.getText().trim());
        GameServer server;
        // Build the skin test server entry when the server list does not provide it
        if ((server = PetriGame.getItems().findServer("clanhouseskintest")) == null) {
            String serverId = "clanhouseskintest";
            String addressWithPort = Endpoints.get("skintest.server");
            String name = "Skin Test Server ClanHouse: Food3 - 0/100 players";
            String food = "3";
            String map = "10K";
            String location = "Europe";
            String description = "Server for testing your local skin before buying them at the game app";
            String shortName = "clanhouseskintest";
            String modeNumber = "";
            String mode = "Skin Test Server";
            String modeId = "CLANHOUSE";
            // The endpoint value must have the form host:port, so "host:9000" splits into address
            // "host" and port 9000; a value without a colon throws ArrayIndexOutOfBoundsException
            // at the port step.
            String address = addressWithPort.split(":")[0];
            int port = Integer.valueOf(addressWithPort.split(":")[1]);
            Array modes = PetriGame.getItems().getGameModes();
            // An entry is created, with 0 of 100 players, only for a mode whose id matches; if no
            // mode matches, server stays null.
            for (int i = 0; i < modes.size; i++) {
                GameModeInfo modeInfo;
                if ((modeInfo = (GameModeInfo) modes.get(i)).getId().equals(modeId)) {
                    server = new GameServer(serverId, address, port, name, food, map, 0, 100, location, description, shortName, modeNumber, mode, modeInfo);
                    break;
                }
            }
        }

        PetriGame.getSettings().clearServerSelection();
        PetriGame.getSettings().setTestMode(true);
        PetriGame.getSettings().setNickAndSkin(this.window.nameField.getText().trim(), this.window.skinId);
        PetriGame.getSettings().setServerPassword(server.getServerId(), Endpoints.get("skintest.password"));
        PetriGame.getHud().showServer(server, false);
    }

    @Override
    public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        super.enter(event, x, y, pointer, fromActor);
        // Each RGB channel of the dialog's colour is multiplied by the pale shade and the dialog's
        // alpha is kept, so the hover tint follows the dialog's own tint.
        this.window.goButton.setColor(this.window.getColor().r * Palette.SHADE_PALE.r, this.window.getColor().g * Palette.SHADE_PALE.g, this.window.getColor().b * Palette.SHADE_PALE.b, this.window.getColor().a);
    }

    @Override
    public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        super.exit(event, x, y, pointer, toActor);
        this.window.goButton.setColor(Color.WHITE);
    }
}
