/*
 * Opens the address stored under the web.twitter key of Endpoints through the platform's URI
 * handler.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.Gdx;

import pw.mirivia.config.Endpoints;

final class TwitterLinkAction implements Runnable {

  private MainMenuScreen screen;

  TwitterLinkAction(MainMenuScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void run() {
    Gdx.net.openURI(Endpoints.get("web.twitter"));
  }
}
