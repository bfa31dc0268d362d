/*
 * Describes a screen by name, title, tag, label and cached preview bytes.
 */
package pw.mirivia.core;

public interface ScreenInfo {
    String getName();

    String getTitle();

    String getTag();

    CachedBytes getPreview();

    String getLabel();
}
