/*
 * Caches skin, sticker, test-skin and animation images by id and loads each one on first request.
 * A getter returns whatever is cached, possibly null, and starts a load on a miss. A load marks
 * the id in a loading set, then either decodes a file from a local cache dir on a background
 * thread or sends an HTTP GET. Decoded pixmaps are posted to the render thread, where upload tasks
 * create the texture, store it and clear the mark; failures post a removal task delayed by 2000
 * ms. Each loading set holds at most 8 ids, so further misses are dropped until a load finishes
 * and a later get retries.
 */
package pw.mirivia.net.remote;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.badlogic.gdx.utils.IntSet;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;
import pw.mirivia.network.Connection;
import pw.mirivia.skins.NickSkin;
import pw.mirivia.skins.Sticker;
import pw.mirivia.skins.StickerSet;

public final class SkinCache {


         /**
          * Ids whose load is in flight. They are used to skip duplicate requests and to cap each
          * kind at 8 concurrent loads. Upload tasks remove an id once its texture is stored.
          */
         IntSet loadingSkins = new IntSet(8);
         IntSet loadingStickers = new IntSet(8);
         IntSet loadingTestSkins = new IntSet(8);
         Set loadingAnimations = new HashSet<>();
         /**
          * Finished results. Skins, stickers and test skins map boxed int ids to TextureRegion
          * values; animations map String ids to Animation values.
          */
         ObjectMap skins;
         ObjectMap stickers;
         ObjectMap testSkins;
         ObjectMap animations;
         /**
          * Disk cache directories under the settings data dir. They stay null when that dir is
          * null, and in that case the load paths skip the disk and go to download.
          */
         FileHandle serverSkinDir;
         FileHandle serverStickerDir;
         FileHandle serverAnimationDir;
         private FileHandle testSkinDir;


    /**
     * These capacities only size the maps initially; they do not limit how many entries are kept.
     */
    public SkinCache() {
        this.skins = new ObjectMap(64);
        this.testSkins = new ObjectMap(64);
        this.stickers = new ObjectMap(256);
        this.animations = new ObjectMap(128);
        FileHandle dataDir = PetriGame.getSettings().getInstance();
        if (dataDir != null) {
            this.serverSkinDir      = dataDir.child("engine/serverskins/");
            this.serverStickerDir   = dataDir.child("engine/serverstickers/");
            this.serverAnimationDir = dataDir.child("engine/formobile/animated/");
            this.testSkinDir        = dataDir.child("engine/testskins/");
        }
    }

    /**
     * Deletes the test skin png named by the key, and logs a failing delete instead of throwing
     * it.
     */
    public final void removeTestSkin(String skinSubkey) {
        FileHandle file = this.testSkinDir.child(skinSubkey + ".png");
        if (file.exists()) {
            try {
                file.delete();
            } catch (Exception e) {
                Gdx.app.log("Test skin removal error", e.getMessage());
            }
        }
    }

     /**
      * Wraps a bare id in a NickSkin whose other fields are empty, zero or false, then loads it.
      */
     public final void loadSkin(int skinId, boolean isRegistered) {
        this.loadSkin(new NickSkin("", 0, skinId, null, false, false, false, 0, false), isRegistered);
    }

     public final void loadSkin(NickSkin skin, boolean isRegistered) {
        if (skin == null)
            return;
        int     skinId = skin.getSkinId();
        boolean isSquare = skin.isSquareSkin();
        // Ids of zero or less are never loaded. Neither are the three ids that getSkin answers
        // from bundled assets.
        if (skinId <= 0)
            return;
        if (skinId == 63895)
            return;
        if (skinId == 24927)
            return;
        if (skinId == 282566)
            return;
        // Skips ids that are already cached or loading, and skips any new id while 8 skins are
        // loading. In that case getSkin returns null and retries on a later call.
        if (
                this.skins.containsKey(skinId)           ||
                this.loadingSkins.contains(skinId)          ||
                this.loadingSkins.size >= 8
        ) return;
        // The id is marked before any file or network work, so repeated calls during the load
        // return early.
        this.loadingSkins.add(skinId);
        if (this.serverSkinDir != null) {
            // Square skins are cached as sq<id>.png and others as <id>.png; for id 42 that is
            // sq42.png or 42.png.
            FileHandle file = (isSquare ? this.serverSkinDir.child("sq" + skinId + ".png") : this.serverSkinDir.child(skinId + ".png"));
            if (file.exists()) {
                Tasks.startThread(new PixmapDecodeTask(this, file, skinId));
                return;
            }
        }
        // With downloads turned off, the mark is dropped at once, so the id stays unloaded without
        // being blocked.
        if (!PetriGame.getSettings().isSkinDownloadAllowed())  {
            this.loadingSkins.remove(skinId);
            return;
        }
        /*
         *   Not found on disk, request the skin from the server
         */
        Net.HttpRequest req = (new HttpRequestBuilder()).newRequest().method("GET").url(Connection.skinRequestKey("Skin", skinId) + "engine/serverskins/" + skinId +".png").timeout(30000).build();
        // The base URL comes from Connection.skinRequestKey for the Skin kind, and the request
        // times out after 30000 ms. The listener receives the request and both flags.
        Gdx.net.sendHttpRequest(req, new SkinDownloadListener(this, skinId, req, isSquare, isRegistered));
    }

     /**
      * Follows the same flow as loadSkin, but for stickers, with their own 8-id cap, disk dir and
      * download setting.
      */
     private void loadSticker(int stickerId, boolean isRegistered) {

        if (stickerId <= 0)
            return;

        if (
                this.stickers.containsKey(stickerId)           ||
                this.loadingStickers.contains(stickerId)          ||
                this.loadingStickers.size >= 8
                ) return;
        this.loadingStickers.add(stickerId);

        if (this.serverStickerDir != null) {
            FileHandle file = this.serverStickerDir.child(stickerId + ".png");
            if (file.exists()) {
                Tasks.startThread(new StickerDecodeTask(this, file, stickerId));
                return;
            }
        }
        if (!PetriGame.getSettings().isDownloadStickers()) {
            this.loadingStickers.remove(stickerId);
            return;
        }
        /*
         *   Not found on disk, request the sticker from the server
         */
        Net.HttpRequest req = (new HttpRequestBuilder())
                .newRequest().method("GET").url(Connection.skinRequestKey("Sticker", stickerId) + "engine/serverstickers/" + stickerId +".png").timeout(30000).build();
        Gdx.net.sendHttpRequest(req, new StickerDownloadListener(this, stickerId, req, isRegistered));
    }

     /**
      * Requests every sticker in the inventory's set for the given id. Nothing happens when the
      * set or its sticker array is missing.
      */
     public final void loadStickerSet(int skinId, boolean isReg) {
        Sticker[] set;
        StickerSet ins = PetriGame.getInventory().getStickerSet(skinId);
        if (ins == null)
            return;
        set = ins.getStickers();
        if (set == null)
            return;
        for (int i = 0; i < set.length; i++) {
            // An index error on one sticker is logged, and the loop goes on to the next one.
            try {
                this.loadSticker(set[i].getId(), isReg);
            } catch (ArrayIndexOutOfBoundsException e) {
                Gdx.app.error("Bad index", "@ 8");
            }
        }
    }


     /**
      * Animations are keyed by the String id. subKey is passed along so the upload task can look
      * up the skin that sets the frame count.
      */
     public final void loadAnimation(String id, String subKey) {
        if (id == null)
            return;
        // Applies the same duplicate check and 8-slot cap as skins, on a HashSet instead of an
        // IntSet.
        if (
                this.animations.containsKey(id)           ||
                this.loadingAnimations.contains(id)          ||
                this.loadingAnimations.size() >= 8
                ) return;
        this.loadingAnimations.add(id);
        if (this.serverAnimationDir != null) {
            FileHandle file = this.serverAnimationDir.child(id + ".png");
            if (file.exists()) {
                Tasks.startThread(new AnimatedSkinDecodeTask(this, file, id, subKey));
                return;
            }
        }
        if (!PetriGame.getSettings().isSkinDownloadAllowed())  {
            this.loadingAnimations.remove(id);
            return;
        }
        /*
         *   Not found on disk, request the animation from the server
         */
        Net.HttpRequest req = (new HttpRequestBuilder())
                .newRequest().method("GET").url(Connection.skinRequestKey("Animation", 0) + "engine/formobile/animated/" + id + ".png").timeout(30000).build();
        // The URL prefix comes from skinRequestKey with kind Animation and index 0; only the file
        // name carries the id.
        Gdx.net.sendHttpRequest(req, new AnimatedSkinDownloadListener(this, id, subKey));
    }

     /**
      * Deletes the three server cache directories from disk. Test skins on disk and textures
      * already in memory stay as they are.
      */
     public final void clear() {
        if (this.serverSkinDir != null)
            this.serverSkinDir.deleteDirectory();
        if (this.serverStickerDir != null)
            this.serverStickerDir.deleteDirectory();
        if (this.serverAnimationDir != null)
            this.serverAnimationDir.deleteDirectory();
        Gdx.app.log("clearCache", "ok");
    }

     /**
      * Disposes the texture behind every cached skin, sticker and animation and empties those
      * maps, so any later get misses and reloads. Test skins are not touched. Each animation's
      * texture is reached through its first key frame, because all frames of one animation are
      * tiles of one texture.
      */
     public final void save() {
        TextureRegion region;
        Iterator it = this.skins.values().iterator();
        while (it.hasNext()) {
            region = (TextureRegion)it.next();
            region.getTexture().dispose();
        }
        this.skins.clear();
        it = this.stickers.values().iterator();
        while (it.hasNext()) {
            region = (TextureRegion)it.next();
            region.getTexture().dispose();
        }
        this.stickers.clear();
        Animation anim;
        it = this.animations.values().iterator();
        while (it.hasNext()) {
            anim = (Animation)it.next();
            region = (TextureRegion)anim.getKeyFrame(0f);
            region.getTexture().dispose();
        }
        this.animations.clear();
    }

    /*
     *   Copies src onto a 512 or 1024 square pixmap; with round set, clears the alpha outside the inscribed circle
     */
    static Pixmap makeRoundPixmap(Pixmap src, boolean delete, boolean round) {
        // The target is 512x512 unless the source is exactly 1024x1024. For example, a 256x256
        // source and a 1024x512 source are both scaled to 512x512.
        Pixmap dst = new Pixmap(512, 512, Pixmap.Format.RGBA8888);
        if (src.getWidth() == 1024 && src.getHeight() == 1024) {
            dst = new Pixmap(1024, 1024, Pixmap.Format.RGBA8888);
        }
        // For an alpha-only source, the target is filled with opaque black first, and the source
        // is drawn over that.
        if (src.getGLFormat() == GL20.GL_ALPHA) {
            dst.setColor(Color.BLACK);
            dst.fill();
            dst.setColor(Color.WHITE);
        }
        // Scales the whole source to fill the target square. The source is disposed only when the
        // caller passes delete.
        dst.drawPixmap(src, 0, 0, src.getWidth(), src.getHeight(), 0, 0, dst.getWidth(), dst.getHeight());
        if (delete) {
            src.dispose();
        }
        // Turning blending off makes drawPixel write the color exactly as given, cleared alpha
        // included, instead of blending it over the old pixel. Blending is restored before
        // returning.
        dst.setBlending(Pixmap.Blending.None);
        if (round) {
            int origX = dst.getHeight() / 2;
            int origY = dst.getHeight() / 2;
            int lim = dst.getHeight() / 2;
            for (int i = 0; i < dst.getWidth(); i ++) {
                for (int h = 0; h < dst.getHeight(); h ++) {
                    // Pixels farther than half the side from the center lose their alpha. With a
                    // side of 512 the center and radius are both 256: pixel (0,0) gives
                    // 65536+65536 > 65536 and is cleared, while (256,10) gives 60516 and is kept.
                    if (Math.pow(i - origX, 2) + Math.pow(h - origY, 2) > lim * lim) {
                        // getPixel returns RGBA8888, so masking the low byte sets alpha to zero
                        // and keeps the RGB values.
                        dst.setColor(dst.getPixel(i, h) & ~0x000000ff);
                        dst.drawPixel(i, h);
                    }
                }
            }
        }
        dst.setBlending(Pixmap.Blending.SourceOver);
        return dst;
    }
   
  
     public final TextureRegion getSkinById(int skinId, boolean isRegistered) {
        return this.getSkin(new NickSkin("", 0, skinId, null, false, false, false, 0, false), isRegistered);
    }
  
     /**
      * Returns the cached test skin or null. On a miss it starts a load from the test skin
      * directory, so the caller polls until the skin is ready.
      */
     public final TextureRegion loadTestSkin(final int skinId) {

        if (skinId <= 0) {
            return null;
        }
        TextureRegion tex = (TextureRegion) this.testSkins.get(skinId);
        if (tex == null) {
            loadTestSkin(this, skinId);
        }
        return tex;
    }

    /**
     * Test skins are only read from disk. Nothing starts when the id is cached or loading, or when
     * 8 test skins are already loading.
     */
    private static final void loadTestSkin(final SkinCache self, final int skinId) {

        if (skinId <= 0)
            return;

        boolean alreadyLoaded = 
            self.testSkins.containsKey(skinId)           ||
            self.loadingTestSkins.contains(skinId)          ||
            self.loadingTestSkins.size >= 8;

        if (alreadyLoaded)
            return;

        self.loadingTestSkins.add(skinId);

        if (self.testSkinDir != null) {

            FileHandle file = self.testSkinDir.child(skinId + ".png");

            file.exists();

            if (file.exists()) {
                Tasks.startThread(new SkinDecodeTask(self, file, skinId));
                return;
            }
        }

        // No download path exists for test skins, so an id missing on disk is released so a
        // later call can retry.
        self.loadingTestSkins.remove(skinId);
    }

     /**
      * The three reserved ids are answered without a normal load. The first gives the bundled bomb
      * asset, or, when settings ask for the server bomb skin, the skin cached under 84969, which
      * is loaded on a miss.
      */
     public final TextureRegion getSkin(NickSkin skin , boolean isRegistered) {
        if (skin == null)
            return null;
        int skinId = skin.getSkinId();
        if (skinId <= 0)
            return null;
        if (skinId == 63895) {

            if (PetriGame.getSettings().useServerBombSkin()) {
                TextureRegion r = (TextureRegion) this.skins.get(84969);
                if (r == null) {
                    loadSkin(84969, true);
                }
                return r;
            } else {
                return TextureAsset.BOMB_SKIN.getRegion();
            }
        } else if (skinId == 24927) {
            return TextureAsset.SPACE_INVADER_SKIN.getRegion();
        } else if (skinId == 282566) {
            return TextureAsset.FEEDER_SKIN.getRegion();
        }
        // Any other id returns the cached region or null, and a miss starts a load.
        TextureRegion tex = (TextureRegion) this.skins.get(skinId);
        if (tex == null)
            this.loadSkin(skin, isRegistered);
        return tex;
    }

     /**
      * Caches the region and writes its pixels to the server skin dir as <id>.png, so later loads
      * find the skin on disk.
      */
     public final void saveSkin(int skinId, TextureRegion region) {
        this.skins.put(skinId, region);
        PixmapIO.writePNG(this.serverSkinDir.child(skinId + ".png"), region.getTexture().getTextureData().consumePixmap());
    }

     /**
      * Only writes the png; the in-memory testSkins map is left unchanged.
      */
     public final void saveTestSkin(int skinId, TextureRegion region) {
        PixmapIO.writePNG(this.testSkinDir.child(skinId + ".png"), region.getTexture().getTextureData().consumePixmap());
    }

     /**
      * Returns the cached sticker or null, and a miss starts a load.
      */
     public final TextureRegion getStickerIcon(int stickerId, boolean isRegistered) {
        if (stickerId <= 0)
            return null;
        TextureRegion tex = (TextureRegion) this.stickers.get(stickerId);
        if (tex == null)
            this.loadSticker(stickerId, isRegistered);
        return tex;
    }

     /**
      * A null or empty id returns null without starting a load.
      */
     public final Animation getAnimation(String id, String subKey) {
        if (id == null || id.length() == 0)
            return null;
        Animation anim = (Animation) this.animations.get(id);
        if (anim == null)
            this.loadAnimation(id, subKey);
        return anim;
    }

    /**
     * Prepares the texture data when needed, copies its pixels into a new rounded square pixmap
     * and wraps a new texture around it. The input texture is left undisposed.
     */
    public static TextureRegion toRegion(Texture tex) {

        if (!tex.getTextureData().isPrepared())
            tex.getTextureData().prepare();

        Pixmap pix = SkinCache.makeRoundPixmap(tex.getTextureData().consumePixmap(), false, true);
        tex = new Texture(pix);

        return new TextureRegion(tex);
    }

    /**
     * Scales the (x, y, w, h) rectangle of pix into a 512x512 bilinear-filtered texture and
     * disposes pix. cropLarge does the same at 1024x1024.
     */
    public static Texture cropSquare(Pixmap pix, int x, int y, int w, int h) {
        Pixmap tmp = new Pixmap(512, 512, Pixmap.Format.RGBA8888);
        tmp.setFilter(Pixmap.Filter.BiLinear);
        tmp.drawPixmap(pix, x, y, w, h, 0, 0, 512, 512);
        pix.dispose();
        return new Texture(tmp);
    }

    public static Texture cropLarge(Pixmap pix, int x, int y, int w, int h) {
        Pixmap tmp = new Pixmap(1024, 1024, Pixmap.Format.RGBA8888);
        tmp.setFilter(Pixmap.Filter.BiLinear);
        tmp.drawPixmap(pix, x, y, w, h, 0, 0, 1024, 1024);
        pix.dispose();
        return new Texture(tmp);
    }

    /**
     * Hands a decoded skin pixmap to the render thread, where SkinUploadTask creates the texture
     * and clears the loading mark.
     */
    static void saveSkinPixmap(SkinCache cache, int skinId, Pixmap pix) {
        Tasks.postToRender(new SkinUploadTask(cache, pix, skinId));
    }

    /**
     * The failed id is removed only after 2000 ms, so requests for it during that time return
     * early instead of retrying at once.
     */
    static void onSkinFailed(SkinCache cache, int skinId) {
        Tasks.postToRenderAfter(2000L, new RemoveIdTask(cache, skinId));
    }

    /**
     * Decodes png bytes into a 512 or 1024 square, disposes the first decoded pixmap, and applies
     * rounding only when round is set.
     */
    static Pixmap decodeSkin(byte[] data, boolean round) {
        return makeRoundPixmap(new Pixmap(data, 0, data.length), true, round);
    }

    static void onStickerFailed(SkinCache cache, int stickerId) {
        Tasks.postToRenderAfter(2000L, new RemoveIndexTask(cache, stickerId));
    }

    static void saveStickerPixmap(SkinCache cache, int stickerId, Pixmap pix) {
        Tasks.postToRender(new StickerUploadTask(cache, pix, stickerId));
    }

    /**
     * The task receives subKey as its skin lookup key and id as the key it stores the animation
     * under.
     */
    static void saveAnimatedSkinPixmap(SkinCache cache, String id, String subKey, Pixmap pix) {
        Tasks.postToRender(new AnimationUploadTask(cache, subKey, pix, id));
    }

    static void onAnimatedSkinFailed(SkinCache cache, String id) {
        Tasks.postToRenderAfter(2000L, new RemoveKeyTask(cache, id));
    }

    /*
     *   The strip holds square frames side by side; each frame gets its alpha cleared outside the inscribed circle
     */
    static Pixmap decodeAnimatedSkin(byte[] data) {
        // The frame count is width divided by height, rounded down. A 640x64 strip and a 650x64
        // strip both give 10 frames; in the wider one, the last 10 columns are left unrounded.
        Pixmap src = new Pixmap(data, 0, data.length);
        Pixmap dst = new Pixmap(src.getWidth(), src.getHeight(), Pixmap.Format.RGBA8888);
        int frames = src.getWidth() / src.getHeight();
        if (src.getGLFormat() == GL20.GL_ALPHA) {
            dst.setColor(Color.BLACK);
            dst.fill();
            dst.setColor(Color.WHITE);
        }
        dst.drawPixmap(src, 0, 0, src.getWidth(), src.getHeight(), 0, 0, dst.getWidth(), dst.getHeight());
        src.dispose();
        dst.setBlending(Pixmap.Blending.None);
        int lim = dst.getHeight() / 2;
        for (int frame = 0; frame < frames; frame ++) {
            for (int i = 0; i < dst.getHeight(); i ++) {
                for (int h = 0; h < dst.getHeight(); h ++) {
                    int x = i + dst.getHeight() * frame;
                    // Each frame uses the same circle test as makeRoundPixmap, with local column i
                    // shifted by frame times height. In frame 3 of a 64-high strip, i = 0 maps to
                    // x = 192.
                    if (Math.pow(i - lim, 2) + Math.pow(h - lim, 2) > lim * lim) {
                        dst.setColor(dst.getPixel(x, h) & ~0x000000ff);
                        dst.drawPixel(x, h);
                    }
                }
            }
        }
        dst.setBlending(Pixmap.Blending.SourceOver);
        return dst;
    }
}
