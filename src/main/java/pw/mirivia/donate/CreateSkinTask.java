/*
 * Runs on the worker thread and asks the test skins screen to fill a new value holder with image
 * data.
 */
package pw.mirivia.donate;

import pw.mirivia.core.ValueHolder;

final class CreateSkinTask implements Runnable {
    final ChooseSkinAction chooser;

    CreateSkinTask(ChooseSkinAction chooser) {
        this.chooser = chooser;
    }

    @Override
    public final void run() {
        ValueHolder imageData = new ValueHolder();
        // The listener is attached before loadImageBytes, so it is already in place when a value
        // arrives.
        imageData.setListener(new LoadTextureAction(this, imageData));
        this.chooser.screen.loadImageBytes(imageData);
    }
}
