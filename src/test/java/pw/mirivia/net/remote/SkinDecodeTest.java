/*
 * Checks that SkinCache.decodeSkin turns PNG bytes into a square Pixmap, and that
 * decodeAnimatedSkin clears the corners of each frame of a strip. Every fixture comes from png(),
 * an opaque single-colour image encoded in memory. Any alpha of 0 in the output must therefore
 * come from the rounding step. The gdx natives are loaded once before any Pixmap is built.
 */
package pw.mirivia.net.remote;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.GdxNativesLoader;

/** Decoding of downloaded skins: a PNG becomes a 512 (or 1024) square, round skins lose the corners outside the circle. */
public class SkinDecodeTest {
    @BeforeClass
    public static void natives() {
        // Pixmap and PixmapIO work through gdx native code, so this must run before the first test
        // creates a Pixmap.
        GdxNativesLoader.load();
    }

    private static byte[] png(int w, int h) throws IOException {
        Pixmap p = new Pixmap(w, h, Pixmap.Format.RGBA8888);
        // The fill is fully opaque, so a cleared pixel in the decoded result can only come from
        // the decoder.
        p.setColor(0.2f, 0.6f, 0.9f, 1f);
        p.fill();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new PixmapIO.PNG().write(out, p);
        p.dispose();
        return out.toByteArray();
    }

    private static int alpha(Pixmap p, int x, int y) {
        // With RGBA8888 the packed pixel ends in its alpha byte, so an opaque pixel ending in FF
        // gives 255.
        return p.getPixel(x, y) & 0xff;
    }

    @Test
    public void aSkinIsScaledToA512SquareUnlessItIs1024() throws IOException {
        // A 300 by 200 source is neither square nor 1024, so it is expected to come out 512 by
        // 512, with opaque corners because round is false.
        Pixmap small = SkinCache.decodeSkin(png(300, 200), false);
        assertEquals(512, small.getWidth());
        assertEquals(512, small.getHeight());
        assertEquals(255, alpha(small, 0, 0));
        Pixmap large = SkinCache.decodeSkin(png(1024, 1024), false);
        assertEquals(1024, large.getWidth());
        small.dispose();
        large.dispose();
    }

    @Test
    public void aRoundSkinIsClearOutsideItsCircle() throws IOException {
        Pixmap round = SkinCache.decodeSkin(png(64, 64), true);
        assertEquals(0, alpha(round, 0, 0));
        // The 64 pixel source is scaled to 512, so the circle is centred at 256 with radius 256.
        // Both corners lie outside it, while (256, 5) lies 251 from the centre and stays opaque.
        assertEquals(0, alpha(round, 511, 511));
        assertEquals(255, alpha(round, 256, 256));
        assertEquals(255, alpha(round, 256, 5));
        round.dispose();
    }

    @Test
    public void anAnimatedStripIsRoundedFrameByFrame() throws IOException {
        // A 128 by 64 strip holds two 64 pixel frames. Each frame's top-left corner must be clear
        // and its centre (frame*64+32, 32) opaque, which shows the rounding is done per frame
        // rather than over the whole strip.
        Pixmap strip = SkinCache.decodeAnimatedSkin(png(128, 64));
        for (int frame = 0; frame < 2; frame++) {
            assertEquals(0, alpha(strip, frame * 64, 0));
            assertEquals(255, alpha(strip, frame * 64 + 32, 32));
        }
        strip.dispose();
    }
}
