/*
 * The stand-in's catalogue (part of the stand-in program, see StandIn.java): sticker categories and sticker sets of
 * nine stickers, and server skins listed for a few nicks, in the formats of the data files the client parses. Every
 * image is a blank one-colour placeholder PNG made when it is asked for.
 */
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Catalogue {
    /** Sticker categories by id (1, 2, ...): the tags file's group "2", which the sticker shop lists. */
    static final String[] CATEGORIES = {"Faces", "Animals"};
    /** Sticker sets: id, title, price (0: free, given to every new account), category id. Sticker ids: id * 100 + 1..9. */
    static final Object[][] SETS = {{1, "Smiles", 0, 1}, {2, "Cats", 50, 2}, {3, "Dogs", 80, 2}};
    /** Nicks with a server skin: nick, skin id, HD. */
    static final Object[][] SKINS = {{"Red", 11, false}, {"Green", 12, false}, {"Blue", 13, true}};

    /** The data file of the catalogue, or null for another file. */
    static String file(String name) {
        StringBuilder sb = new StringBuilder();
        if (name.matches("serverskins(HD)?_pers_nocode\\.txt")) {
            for (Object[] s : SKINS) {
                if (s[2].equals(name.contains("HD"))) sb.append(s[0]).append(':').append(s[1]).append('\n');
            }
            return sb.length() == 0 ? "\n" : sb.toString();
        }
        if (name.equals("sticker_sets.txt")) {
            for (Object[] s : SETS) {
                sb.append(s[0]).append(':');
                for (int i = 1; i <= 9; i++) sb.append(sticker((Integer) s[0], i)).append(i < 9 ? "," : "\n");
            }
            return sb.toString();
        }
        if (name.equals("sticker_sets_tags.txt")) {
            for (int i = 0; i < CATEGORIES.length; i++) {
                sb.append(i > 0 ? "," : "").append('"').append(i + 1).append("\":").append(Http.quote(CATEGORIES[i]));
            }
            return "{\"1\":{},\"2\":{" + sb + "}}";
        }
        if (name.equals("sticker_sets_extended.txt")) {
            for (Object[] s : SETS) {
                sb.append(sb.length() > 0 ? "," : "").append('"').append(s[0]).append("\":{\"title\":")
                        .append(Http.quote((String) s[1])).append(",\"price\":").append(s[2])
                        .append(",\"private\":0,\"tags\":{\"2\":[").append(s[3]).append("]}}");
            }
            return "{" + sb + "}";
        }
        return null;
    }

    /** Id of the slot's sticker (1..9) in a set, or 0 where the set has none. */
    static int sticker(int set, int slot) {
        for (Object[] s : SETS) if (s[0].equals(set) && slot >= 1 && slot <= 9) return set * 100 + slot;
        return 0;
    }

    /** Skin id listed for a nick (any case), or 0. */
    static int skin(String nick) {
        for (Object[] s : SKINS) if (((String) s[0]).equalsIgnoreCase(nick)) return (Integer) s[1];
        return 0;
    }

    /** A blank 512x512 PNG (the size the client scales skins and stickers to) in a colour of its own, for a listed skin or sticker id; null for another id. */
    static byte[] png(int id) throws IOException {
        boolean listed = sticker(id / 100, id % 100) == id;
        for (Object[] s : SKINS) listed |= s[1].equals(id);
        if (!listed) return null;
        BufferedImage image = new BufferedImage(512, 512, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (id * 0x9E3779B1 >>> 8);
        for (int y = 0; y < 512; y++) for (int x = 0; x < 512; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
