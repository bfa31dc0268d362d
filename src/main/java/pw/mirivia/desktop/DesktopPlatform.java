/*
 * Gives desktop answers to the ScreenInfo interface. It returns the MAC address of the interface
 * bound to the local host, the operating-system user name and two empty strings. It can also
 * return a file picked in a Swing open dialog, read fully into a CachedBytes.
 */
package pw.mirivia.desktop;

import com.badlogic.gdx.Gdx;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;

import javax.swing.JFileChooser;

import pw.mirivia.core.CachedBytes;
import pw.mirivia.core.ScreenInfo;

public final class DesktopPlatform implements ScreenInfo {

    @Override
    public final String getName() {
        // Each byte is printed as two upper-case hex digits with dashes between bytes, so bytes
        // 0x0A and 0xFF give "0A-FF"; a host with no matching interface or no hardware address
        // throws inside the try, and the method logs the error and returns null.
        try {
            NetworkInterface network = NetworkInterface.getByInetAddress(InetAddress.getLocalHost());
            byte[] mac = network.getHardwareAddress();
            StringBuilder sb = new StringBuilder();
            for (int cnt = 0, len = mac.length; cnt < len; ++cnt) {
                sb.append(String.format("%02X%s", mac[cnt], (cnt < len - 1) ? "-" : ""));
            }
            return sb.toString();
        } catch (Exception e) {
            Gdx.app.error("getPhoneNumber", "failed to find MAC address", e);
            return null;
        }
    }

    @Override
    public final String getTitle() {
        return System.getProperty("user.name");
    }

    @Override
    public final String getTag() {
        return "";
    }

    @Override
    public final String getLabel() {
        return "";
    }

    @Override
    public final CachedBytes getPreview() {
        // Blocks on a modal dialog that opens in the home directory; it returns null on cancel or
        // when the chosen path does not exist, otherwise the file's bytes already marked ready.
        JFileChooser fileChooser = new JFileChooser(System.getProperty("user.home"));
        int result = fileChooser.showOpenDialog(null);
        if (result == JFileChooser.APPROVE_OPTION) {
            File file = fileChooser.getSelectedFile();
            if (file.exists()) {
                CachedBytes cachedBytes = new CachedBytes();
                cachedBytes.setBytes(new com.badlogic.gdx.files.FileHandle(file).readBytes());
                cachedBytes.setReady(true);
                return cachedBytes;
            }
        }
        return null;
    }
}
