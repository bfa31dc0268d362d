/*
 * Runnable created with a ShopWindow; running it delegates to a static method of TextMap.
 */
package pw.mirivia.login;

import pw.mirivia.chat.TextMap;

final class ReloadTask implements Runnable {

    private ShopWindow owner;

    ReloadTask(ShopWindow owner) {
        this.owner = owner;
    }

    public final void run() {
        TextMap.openDiscord();
    }
}
