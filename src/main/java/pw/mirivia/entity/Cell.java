/*
 * Models one round blob on the playfield, covering food, ejected mass, viruses, player, hero and
 * brain cells, and renders it. The setters record targets (setPosition, setTargetRadius,
 * setAlphaTarget). Each frame, update(dt) eases the shown position, radius, alpha, rotation and
 * wobble toward those targets, and draw(batch) then renders the result. draw shares one
 * ShapeRenderer with the sprite batch and ends whichever is active before starting the other, so
 * either may still be drawing when it returns. A cell leaves the HUD's cell manager through
 * onRemoved, which runs when a merge finishes, when alpha reaches zero, or when isExpired finds it
 * older than three seconds. Mass is always derived from radius as ceil(r²/100).
 */
package pw.mirivia.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import java.util.Date;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Language;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.config.GameModeType;
import pw.mirivia.skins.Clan;
import pw.mirivia.skins.NickSkin;
import pw.mirivia.core.PetriGame;

/**
 * hashCode depends only on id, while equals is the Object identity inherited through super.equals.
 */
public class Cell {
    /**
     * Glow tints for player badges in draw: glowTier1 to glowTier5 match badge values 10 to 14,
     * and glowDefault covers any other badge above 9. Only the RGB parts are used, because alpha
     * is replaced by the cell's alpha when drawing.
     */
    private static Color glowDefault = new Color(0x003300FF);
    private static Color glowTier1 = new Color(0x555555FF);
    private static Color glowTier2 = new Color(0x33CC33FF);
    private static Color glowTier3 = new Color(0x0066FFFF);
    private static Color glowTier4 = new Color(0xCC00FFFF);
    private static Color glowTier5 = new Color(0xFFCC00FF);
    private final int id;
    private Vector2 position;

    /**
     * Shown radius, eased toward targetRadius in update; getMass and the mass label are computed
     * from it, not from the target.
     */
    private float radius;
    /**
     * Last target radius seen on a virus; update compares it to targetRadius to notice a change
     * and start the ejecting spin, then copies the target so the kick fires once per change.
     */
    private float baseRadius;
    private Color color;
    private CellType cellType;
    private String name;
    private boolean skinned;
    private boolean fixed;
    private boolean flashing;
    private boolean highlighted;
    /**
     * When nonzero, draw looks the skin up by this id before any nick- or number-based skin.
     */
    private int skinId;
    /**
     * Set through setSkin; picks the clan for player cells and serves as the fallback skin lookup
     * in draw.
     */
    private int skinNumber;
    /**
     * Set to true in draw for egghunt viruses and never cleared in this class; once set, it
     * suppresses the filled circle, the border ring and the normal full-size sprite.
     */
    private boolean hasEgghuntOverlay;
    /**
     * Suppresses the filled circle in draw; the constructor sets it for large viruses.
     */
    private boolean hidden;
    private boolean ejecting;
    private boolean outlined;
    private boolean teamMember;
    private float rotation;
    private int team;
    private boolean teamBase;
    private int badge;
    private float alpha;
    private transient float targetRadius;
    /**
     * Progress from 0 to 1 of the current radius ease; update raises it by 3 per second and
     * setTargetRadius halves or resets it.
     */
    private transient float radiusLerp;
    private transient float targetAlpha;
    /**
     * Accumulated time for animated nick skins, divided by a tenth of the skin's frame speed
     * before it is used as the key-frame time.
     */
    private transient float animTime;
    /**
     * Latest server position, pushed forward by velocity in update while fresh updates are late.
     */
    private transient Vector2 targetPosition;
    /**
     * Cached mass label; it is refreshed only while the radius changes and the cell is neither
     * merging nor dying, so an eaten cell keeps its last mass while shrinking.
     */
    private transient String displayText;
    /**
     * Draw point for food and ejected mass; for food it orbits position by wobbleRadius, and for
     * every other case it equals position.
     */
    private transient float drawX;
    private transient float drawY;
    /**
     * Wobble orbit angle in radians for food.
     */
    private transient float angle;
    /**
     * For viruses, rotation in degrees kept within 0 to 360; for food, an unbounded value used as
     * the star sprite's rotation.
     */
    private transient float spin;
    private transient float spinSpeed;
    private transient float spinLimit;
    private transient float spinAccel;
    /**
     * Spin added per update while a virus is ejecting; it starts at 15 and drops by 0.25 each
     * update, so ejecting lasts 60 updates.
     */
    private transient float ejectTimer;
    /**
     * Food wobble parameters chosen once in the constructor: orbit speed in radians per second,
     * orbit radius, and rotation speed.
     */
    private transient float wobbleSpeed1;
    private transient float wobbleRadius;
    private transient float wobbleSpeed2;
    /**
     * Random directions: for food, spinLeft sets the star spin and orbit direction and spinRight
     * sets the rotation direction; for viruses, only spinRight is used, and it sets the spin
     * direction.
     */
    private transient boolean spinLeft;
    private transient boolean spinRight;
    /**
     * Movement per 1/30 second, estimated in setPosition from consecutive server positions; its
     * length is capped at 5 because limit2 takes the squared maximum of 25.
     */
    private Vector2 velocity;
    /**
     * Seconds since the last setPosition; it gates both extrapolation and the velocity estimate.
     */
    private float timeSinceMove;
    /**
     * Cell this one merges into; it starts as the cell itself and is replaced in setEatenBy.
     */
    private transient Cell parent;
    /**
     * merging is set by setEatenBy and cleared by setPosition; dying is true while the alpha
     * target is zero or below.
     */
    private transient boolean merging, dying;
    /**
     * Merge phase in radians, from 0 up to π, which drives a cosine ease toward the parent.
     */
    private transient float mergeProgress;
    /**
     * Start of the three-second lifetime checked by isExpired, reset by refreshPlayer.
     */
    private transient Date spawnTime;
    /**
     * Nick skin resolved from name; it is UNSET while the inventory is not loaded and EMPTY when
     * nothing matches.
     */
    private transient NickSkin blobType;
    /**
     * Clan resolved from skinNumber for player cells, or EMPTY.
     */
    private transient Clan skinObj;

    /**
     * Needs PetriGame's settings, inventory and HUD to be reachable, because it reads
     * smooth-animation settings, resolves the nick skin and registers itself with the HUD's cell
     * manager when one exists.
     */
    public Cell(int id, float x, float y, boolean fixed, float targetRadius, Color color, CellType cellType, String name) {
        this.id = id;
        this.position = new Vector2(x, y);
        this.parent = this;
        this.blobType = NickSkin.EMPTY;
        this.skinObj = Clan.EMPTY;
        // name is still null here, so setName always assigns and resolves blobType, overriding the
        // EMPTY default set above.
        this.setName(name);
        this.setColor(color);
        this.skinned = false;
        this.fixed = fixed;
        this.setCellType(cellType);
        this.teamBase = false;
        this.team = 0;
        this.badge = 0;
        this.hidden = false;
        this.hasEgghuntOverlay = false;
        this.highlighted = false;
        // Without smooth animations the cell appears at full size, so update skips the radius
        // ease. Otherwise it starts at half size and grows, for example from 50 toward a target of
        // 100.
        if (!PetriGame.getSettings().isSmoothAnimations()) {
            this.radius = targetRadius;
        } else {
            this.radius = targetRadius * 0.5F;
        }
        this.baseRadius = targetRadius;
        // targetRadius is still 0, so any nonzero radius counts as a change; radiusLerp (0) is
        // halved to 0 and then replaced by 0.8, so the grow-in starts most of the way through its
        // curve.
        this.setTargetRadius(targetRadius);
        this.radiusLerp = 0.8F;
        // Uses the starting radius, so a cell heading for radius 100 with smooth animations first
        // shows ceil(50²/100) = 25 and the label rises as it grows.
        this.displayText = String.valueOf(getMass());
        // A target mass of at least 200 needs a target radius above about 141.07; for example,
        // radius 142 gives ceil(201.64) = 202. Such viruses get this skin number and no filled
        // circle.
        if (cellType == CellType.VIRUS && getTargetMass() >= 200) {
            this.skinNumber = 282566;
            this.hidden = true;
        }
        // setAlphaTarget(1) also clears dying; alpha is then forced to 1 so a new cell does not
        // fade in, even with smooth animations.
        this.setAlphaTarget(1.0F);
        this.alpha = 1.0F;
        this.targetPosition = new Vector2(x, y);
        this.velocity = new Vector2(0.0F, 0.0F);
        // wobbleSpeed1 falls between 8π/16 and 13π/16, about 1.57 to 2.55 radians per second of
        // orbit.
        if (cellType == CellType.FOOD || cellType == CellType.EJECTED_MASS) {
            this.rotation = MathUtils.random(360);
            this.wobbleSpeed1 = MathUtils.random(8.0F, 13.0F) * (float) Math.PI / 16.0F;
            this.wobbleRadius = MathUtils.random(10.0F, 20.0F);
            this.wobbleSpeed2 = MathUtils.random(15.0F, 40.0F);
            this.spinLeft = MathUtils.randomBoolean();
            this.spinRight = MathUtils.randomBoolean();
            this.spin = MathUtils.random(1.0F, 200.0F);
            this.spinSpeed = 0.1F;
            this.spinLimit = MathUtils.random(400.0F, 700.0F);
            this.spinAccel = MathUtils.random(0.01F, 0.03F);
        }
        // Viruses start unrotated, with a random spin direction and an ejecting timer ready at 15.
        if (cellType == CellType.VIRUS) {
            this.spinRight = MathUtils.randomBoolean();
            this.spin = 0.0F;
            this.spinSpeed = 1.0F;
            this.ejectTimer = 15.0F;
            this.ejecting = false;
        }
        this.spawnTime = new Date();
        this.targetPosition = new Vector2(x, y);
        CellManager cellManager;
        // Registration is skipped when the HUD has no cell group, so this cell then receives no
        // manager callbacks.
        if ((cellManager = PetriGame.getHud().getCellGroup()) != null) {
            cellManager.register(this);
        }
    }

    /**
     * Per-frame step with dt in seconds. The order matters: the nick skin is resolved before the
     * skin flags are read, position is extrapolated before it is eased, and the merge and fade-out
     * checks run last, so removal follows this frame's movement.
     */
    public void update(float dt) {
        // Retries the nick-skin lookup every frame until the inventory has loaded.
        if (this.blobType == NickSkin.UNSET) {
            this.updateBlobType();
        }
        float diff;
        if (!PetriGame.getSettings().isRotatingSkinsDisabled() && this.blobType.isRotatingSkin()) {
            // turn the skin toward the movement direction
            Vector2 vector = this.position.cpy().sub(this.targetPosition);
            // Signed angle in radians, within -π to π, between (-1, 0) and the vector from
            // targetPosition back to position, so it follows the direction of travel; it is zero
            // when the two points coincide.
            float wantedAngle = new Vector2(-1.0F, 0.0F).angleRad(vector);
            this.rotation = (float) Math.toRadians((double) this.rotation);
            double turn;
            // Picks the shorter arc. For example, rotation 350° (6.109 rad) with a wanted angle of
            // 0.1 gives rotation − wanted > π, so turn = 0.1 + 2π − 6.109 ≈ 0.274 rad instead of
            // −6.01.
            if (wantedAngle - this.rotation > Math.PI) {
                turn = wantedAngle - (this.rotation + 6.283185307179586D);
            } else if (this.rotation - wantedAngle > Math.PI) {
                turn = wantedAngle + 6.283185307179586D - this.rotation;
            } else {
                turn = wantedAngle - this.rotation;
            }
            // Turns 10% of the remaining arc per frame, independent of dt. Adding 2π before the
            // modulo keeps the result in [0, 2π), because Java's % keeps the dividend's sign and
            // the step is at least −π/10.
            this.rotation += (float) (turn * 0.1D + 6.283185307179586D);
            this.rotation = (float) ((double) this.rotation % 6.283185307179586D);
            this.rotation = (float) Math.toDegrees((double) this.rotation);
        } else {
            // Non-rotating skins are reset to zero every frame; viruses take their spin in degrees
            // instead.
            this.rotation = 0.0F;
            if (this.cellType == CellType.VIRUS) {
                this.rotation = this.spin;
            }
        }

        // Extrapolation runs only between 1/30 second and 1 second after the last update. For
        // example, velocity (3, 0) at dt 1/60 gives diff 0.5 and moves the target 1.5 units.
        if (this.timeSinceMove > 0.033333335F && this.timeSinceMove < 1.0F) {
            diff = dt * 30.0F;
            this.targetPosition.add(this.velocity.x * diff, this.velocity.y * diff);
        }

        this.timeSinceMove += dt;
        // Moves a fraction dt·10 of the remaining distance, which is a sixth per frame at 60 fps.
        this.position.lerp(this.targetPosition, dt * 10.0F);
        if (this.blobType.isAnimatedSkin()) {
            this.animTime += dt / (this.blobType.getAnimationFramespeed() * 0.1F);
        }
        // Virus spin runs only when bomb rotation is enabled and the mode is neither EGGHUNT nor
        // SPACEINVADERS.
        if (PetriGame.getSettings().isBombRotation() && PetriGame.getAssets().getState().getGameMode() != GameModeType.EGGHUNT && PetriGame.getAssets().getState().getGameMode() != GameModeType.SPACEINVADERS) {
            if (this.cellType == CellType.VIRUS) {
                // A virus of mass 101 to 189 whose target radius changed since last seen starts
                // ejecting: its spin jumps by 15 degrees and the timer restarts.
                if (this.getMass() > 100 && this.getMass() < 190 && this.targetRadius != this.baseRadius) {
                    this.ejecting = true;
                    this.ejectTimer = 15.0F;
                    this.spin += this.ejectTimer;
                    this.baseRadius = this.targetRadius;
                }

                // Masses 191 to 5654 rotate a steady 0.1 degree per update. The wraps keep spin
                // within 0 to 360, for example −0.1 becomes 359.9.
                if (this.getMass() > 190 && this.getMass() < 5655) {
                    if (this.spinRight) {
                        this.spin += 0.1F;
                    } else {
                        this.spin -= 0.1F;
                    }

                    if (this.spin > 360.0F) {
                        this.spin -= 360.0F;
                    }

                    if (this.spin < 0.0F) {
                        this.spin = 360.0F - Math.abs(this.spin);
                    }
                }
            }

            // This range (101 to 198) overlaps the steady-spin range for masses 191 to 198, so
            // those viruses get both motions.
            if (this.cellType == CellType.VIRUS && this.getMass() > 100 && this.getMass() < 199) {
                if (this.ejecting) {
                    // The spin steps are 14.75, 14.5 and so on down to 0, totalling 442.5 degrees
                    // over 60 updates on top of the initial 15; 0.25 is exact in float, so the
                    // timer lands on 0.
                    this.ejectTimer -= 0.25F;
                    if (this.spinRight) {
                        this.spin += this.ejectTimer;
                    } else {
                        this.spin -= this.ejectTimer;
                    }

                    if (this.spin > 360.0F) {
                        this.spin -= 360.0F;
                    }

                    if (this.spin < 0.0F) {
                        this.spin = 360.0F - Math.abs(this.spin);
                    }
                }

                if (this.ejectTimer <= 0.0F) {
                    this.ejecting = false;
                    this.ejectTimer = 15.0F;
                }
            }
        }

        if (this.radius != this.targetRadius) {
            this.radiusLerp = Math.min(this.radiusLerp + dt * 3.0F, 1.0F);
            // The start value is the current radius, so each frame covers sineIn(radiusLerp) of
            // the remaining gap, and the target is reached once radiusLerp hits 1. For example,
            // radius 50, target 100 and radiusLerp 0.85 give 1 − cos(0.85·π/2) ≈ 0.767, so the
            // radius becomes about 88.3.
            diff = Interpolation.sineIn.apply(this.radius, this.targetRadius, this.radiusLerp);
            // Snaps to the target within 0.01, comparing absolute values, so the ease ends instead
            // of creeping forever.
            if (Math.abs(Math.abs(this.radius) - Math.abs(this.targetRadius)) < 0.01F) {
                diff = this.radius = this.targetRadius;
            }

            if (this.radius != diff) {
                this.radius = diff;
                if (!this.merging && !this.dying) {
                    this.displayText = String.valueOf(this.getMass());
                }
            }
        }

        if (this.alpha != this.targetAlpha) {
            // Fades by a fraction dt·20 of the gap, a third per frame at 60 fps, and snaps within
            // 0.01.
            this.alpha = Interpolation.linear.apply(this.alpha, this.targetAlpha, dt * 20.0F);
            if (Math.abs(Math.abs(this.alpha) - Math.abs(this.targetAlpha)) < 0.01F) {
                this.alpha = this.targetAlpha;
            }
        }

        if (PetriGame.getSettings().isFoodAnimation()) {
            if (this.cellType == CellType.FOOD) {
                if (PetriGame.getSettings().isFoodRotation()) {
                    // Counted per frame, not per dt: inside ±spinLimit spinSpeed drops by
                    // spinAccel, and past either limit it rises by spinAccel.
                    diff = this.spinAccel;
                    if ((double) this.spin < (double) (-this.spinLimit)) {
                        diff = -this.spinAccel;
                    }

                    if ((double) this.spin > (double) this.spinLimit) {
                        diff = -this.spinAccel;
                    }

                    this.spinSpeed -= diff;
                    if (this.spinLeft) {
                        this.spin -= this.spinSpeed;
                    } else {
                        this.spin += this.spinSpeed;
                    }
                }

                // Orbits the draw point around position at wobbleSpeed1 radians per second, on a
                // circle of wobbleRadius.
                if (this.spinLeft) {
                    this.angle += dt * this.wobbleSpeed1;
                } else {
                    this.angle -= dt * this.wobbleSpeed1;
                }

                if (this.spinRight) {
                    this.rotation += dt * this.wobbleSpeed2;
                } else {
                    this.rotation -= dt * this.wobbleSpeed2;
                }

                this.drawX = (float) ((double) this.position.x + (double) this.wobbleRadius * Math.cos((double) this.angle));
                this.drawY = (float) ((double) this.position.y + (double) this.wobbleRadius * Math.sin((double) this.angle));
            } else if (this.cellType == CellType.EJECTED_MASS) {
                if (this.drawX != this.position.x || this.drawY != this.position.y) {
                    diff = 2.0F * (float) Math.sqrt((double) ((this.drawX - this.position.x) * (this.drawX - this.position.x) + (this.drawY - this.position.y) * (this.drawY - this.position.y)));
                    if (this.spinRight) {
                        this.rotation += dt * this.wobbleSpeed2 * diff;
                    } else {
                        this.rotation -= dt * this.wobbleSpeed2 * diff;
                    }
                }

                this.drawX = this.position.x;
                this.drawY = this.position.y;
            }
        } else {
            this.drawX = this.position.x;
            this.drawY = this.position.y;
        }

        diff = dt;
        Cell cell2 = this;
        // mergeProgress grows by 25 per second and passes π after about 0.126 seconds. Each frame
        // moves (1 − cos p)/2 of the gap toward the parent, a fraction that grows from 0 to 1.
        if (this.merging) {
            // ease toward the parent cell while merging
            cell2.mergeProgress += diff * 25.0F;
            if ((double) cell2.mergeProgress > 3.141592653589793D) {
                cell2.mergeProgress = 0.0F;
                // Afterwards this cell holds the parent's own position vector, not a copy, and it
                // unregisters itself.
                cell2.position = ((Cell) cell2.parent).position;
                cell2.onRemoved();
            } else {
                cell2.position.x = (float) ((double) cell2.position.x + (1.0D - Math.cos((double) cell2.mergeProgress)) / 2.0D * (double) (((Cell) cell2.parent).position.x - cell2.position.x));
                cell2.position.y = (float) ((double) cell2.position.y + (1.0D - Math.cos((double) cell2.mergeProgress)) / 2.0D * (double) (((Cell) cell2.parent).position.y - cell2.position.y));
            }
        }

        Cell cell2_1 = this;
        // A fully faded cell unregisters itself.
        if (cell2_1.alpha <= 0.0F) {
            cell2_1.onRemoved();
        }

    }

    /**
     * Switches between the batch and the shared ShapeRenderer as needed and leaves either one
     * active on return. GL_BLEND is re-enabled after each begin because SpriteBatch.end disables
     * it, which translucent shapes need.
     */
    public final void draw(Batch batch) {
        ShapeRenderer shapeRenderer = PetriGame.getGameplay().getShapeRenderer();
        // Writes the current alpha into the Color object passed to setColor.
        this.color.a = this.alpha;
        TextureRegion blobAsset;
        // Builds up to three textures: blobAsset is the main skin, blobAsset1 is the egghunt
        // overlay and blobAsset2 is the corona or team overlay.
        if (this.cellType != CellType.FOOD && this.cellType != CellType.EJECTED_MASS) {
            blobAsset = null;
            if (this.skinId != 0) {
                blobAsset = PetriGame.getSaveStore().getSkinById(this.skinId, this.usesCustomSkin());
            }

            if (PetriGame.getSettings().isTestServer() && this.highlighted) {
                // On a test server the highlighted cell shows the configured test skin and nick;
                // Integer.parseInt throws NumberFormatException if the configured skin id is not
                // an integer.
                blobAsset = PetriGame.getSaveStore().loadTestSkin(Integer.parseInt(PetriGame.getSettings().getOwnSkinId()));
                this.name = PetriGame.getSettings().getOwnNick();
            }

            // Nick skins apply only when no id skin was found and the mode is not ZOMBIE. An
            // animated skin loops its frames by animTime; otherwise, with a positive skinNumber,
            // the nick skin is preferred over a lookup by number.
            if (blobAsset == null && PetriGame.getAssets().getState().getGameMode() != GameModeType.ZOMBIE) {
                Animation animation;
                if (this.blobType.isAnimatedSkin()) {
                    if ((animation = PetriGame.getSaveStore().getAnimation(this.blobType.getAnimationFileName(), this.blobType.getNick())) != null) {
                        blobAsset = (TextureRegion) animation.getKeyFrame(this.animTime, true);
                    }
                } else if (this.skinNumber > 0) {
                    if (this.blobType != NickSkin.EMPTY) {
                        blobAsset = PetriGame.getSaveStore().getSkin(this.blobType, this.usesCustomSkin());
                    } else {
                        blobAsset = PetriGame.getSaveStore().getSkinById(this.skinNumber, this.usesCustomSkin());
                    }
                }
            }

            TextureRegion blobAsset1 = null;
            // Egghunt viruses with a positive skin number other than 63895 get the overlay; the
            // flag then stays set for this cell.
            if (PetriGame.getAssets().getState().getGameMode() == GameModeType.EGGHUNT && this.cellType == CellType.VIRUS && this.skinNumber > 0 && this.skinNumber != 63895) {
                blobAsset1 = TextureAsset.EGGHUNT_OVERLAY.getRegion();
                this.hasEgghuntOverlay = true;
            }

            TextureRegion blobAsset2 = null;
            // Badges 2 and 3 get the corona mask outside TEAMBASEDEFEND mode.
            if (PetriGame.getAssets().getState().getGameMode() != GameModeType.TEAMBASEDEFEND && this.cellType == CellType.PLAYER && (this.badge == 2 || this.badge == 3)) {
                blobAsset2 = TextureAsset.CORONA_MASK.getRegion();
            }

            // Team 1 or 2 picks the team label, swapped for the base label when teamBase is set;
            // the RU language replaces both with the RU textures, and other team values leave no
            // overlay. With no skin and team overlay on, the label becomes the main sprite.
            if (PetriGame.getAssets().getState().getGameMode() == GameModeType.TEAMBASEDEFEND && this.cellType == CellType.PLAYER) {
                if (this.team == 1) {
                    blobAsset2 = TextureAsset.TBD_TEAM1_EN.getRegion();
                    if (this.teamBase) {
                        blobAsset2 = TextureAsset.TBD_BASE1_EN.getRegion();
                    }
                }

                if (this.team == 2) {
                    blobAsset2 = TextureAsset.TBD_TEAM2_EN.getRegion();
                    if (this.teamBase) {
                        blobAsset2 = TextureAsset.TBD_BASE2_EN.getRegion();
                    }
                }

                if (PetriGame.getSettings().getLanguage() == Language.RU) {
                    if (this.team == 1) {
                        blobAsset2 = TextureAsset.TBD_TEAM1_RU.getRegion();
                        if (this.teamBase) {
                            blobAsset2 = TextureAsset.TBD_BASE1_RU.getRegion();
                        }
                    }

                    if (this.team == 2) {
                        blobAsset2 = TextureAsset.TBD_TEAM2_RU.getRegion();
                        if (this.teamBase) {
                            blobAsset2 = TextureAsset.TBD_BASE2_RU.getRegion();
                        }
                    }
                }

                if (blobAsset == null && PetriGame.getAssets().isTeamOverlay()) {
                    blobAsset = blobAsset2;
                }
            }

            // The filled circle is skipped only behind a transparent nick or clan skin that has a
            // sprite, outside TEAM mode and with transparent skins allowed, and always for egghunt
            // or hidden cells. For example, a transparent nick skin in normal mode shows the
            // background through it.
            if ((PetriGame.getSettings().isTransparentSkinsDisabled() || !this.blobType.isTransparentSkin() && !this.skinObj.isTransparentSkin() || blobAsset == null || PetriGame.getAssets().getState().getGameMode() == GameModeType.TEAM) && !this.hasEgghuntOverlay && !this.hidden) {
                // If the ShapeRenderer is idle, the batch is taken to be drawing and is ended; if
                // it is drawing in another shape type, it is restarted.
                if (!shapeRenderer.isDrawing()) {
                    batch.end();
                    shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                    Gdx.gl.glEnable(GL20.GL_BLEND);
                } else if (shapeRenderer.getCurrentType() != ShapeRenderer.ShapeType.Filled) {
                    shapeRenderer.end();
                    shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                    Gdx.gl.glEnable(GL20.GL_BLEND);
                }

                Color c;
                // Viruses use the custom bomb color when enabled, but always with the cell's
                // alpha.
                if (this.cellType == CellType.VIRUS && PetriGame.getSettings().isCustomBombs()) {
                    c = PetriGame.getSettings().getBombsColor();
                } else {
                    c = this.color;
                }

                shapeRenderer.setColor(c.r, c.g, c.b, this.alpha);
                shapeRenderer.circle(this.position.x, this.position.y, this.radius);
            }

            // Red ring 10 units outside the edge; markOutlined only ever sets this, so the ring
            // stays.
            if (this.outlined) {
                if (!shapeRenderer.isDrawing()) {
                    batch.end();
                    shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
                    Gdx.gl.glEnable(GL20.GL_BLEND);
                } else if (shapeRenderer.getCurrentType() != ShapeRenderer.ShapeType.Line) {
                    shapeRenderer.end();
                    shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
                    Gdx.gl.glEnable(GL20.GL_BLEND);
                }

                shapeRenderer.setColor(Color.RED);
                shapeRenderer.circle(this.position.x, this.position.y, this.radius + 10.0F);
            }

            // Teammates with a custom skin get a glow tinted by their cell color that extends
            // radius·0.092 past the edge; for example, radius 100 draws a square 218.4 wide.
            if (this.teamMember && this.usesCustomSkin()) {
                if (!batch.isDrawing()) {
                    shapeRenderer.end();
                    batch.begin();
                    Gdx.gl.glEnable(GL20.GL_BLEND);
                }

                batch.setColor(this.color.r, this.color.g, this.color.b, this.alpha);
                float thickness = this.radius * 0.092F;
                batch.draw(TextureAsset.GLOW_SKIN.getRegion(), this.position.x - this.radius - thickness, this.position.y - this.radius - thickness, this.radius, this.radius, (this.radius + thickness) * 2.0F, (this.radius + thickness) * 2.0F, 1.0F, 1.0F, 0.0F);
            }

            // Glow for badges above 9 on non-teammate players; badges 10 to 14 choose a tier and
            // higher values keep glowDefault.
            if (PetriGame.getSettings().isBadgesEnabled() && !this.teamMember && this.cellType == CellType.PLAYER && this.badge > 9) {
                if (!batch.isDrawing()) {
                    shapeRenderer.end();
                    batch.begin();
                    Gdx.gl.glEnable(GL20.GL_BLEND);
                }

                batch.setColor(glowDefault.r, glowDefault.g, glowDefault.b, this.alpha);
                if (this.badge == 10) {
                    batch.setColor(glowTier1.r, glowTier1.g, glowTier1.b, this.alpha);
                }

                if (this.badge == 11) {
                    batch.setColor(glowTier2.r, glowTier2.g, glowTier2.b, this.alpha);
                }

                if (this.badge == 12) {
                    batch.setColor(glowTier3.r, glowTier3.g, glowTier3.b, this.alpha);
                }

                if (this.badge == 13) {
                    batch.setColor(glowTier4.r, glowTier4.g, glowTier4.b, this.alpha);
                }

                if (this.badge == 14) {
                    batch.setColor(glowTier5.r, glowTier5.g, glowTier5.b, this.alpha);
                }

                float thickness = this.radius * 0.092F;
                batch.draw(TextureAsset.GLOW_SKIN.getRegion(), this.position.x - this.radius - thickness, this.position.y - this.radius - thickness, this.radius, this.radius, (this.radius + thickness) * 2.0F, (this.radius + thickness) * 2.0F, 1.0F, 1.0F, 0.0F);
            }

            if (blobAsset != null) {
                if (!batch.isDrawing()) {
                    shapeRenderer.end();
                    batch.begin();
                    Gdx.gl.glEnable(GL20.GL_BLEND);
                }

                batch.setColor(1.0F, 1.0F, 1.0F, this.alpha);
                // TEAM mode insets the sprite by zoom plus radius/20 on each side; for example,
                // radius 100 at zoom 1 draws it 188 wide instead of 200.
                if (PetriGame.getAssets().getState().getGameMode() == GameModeType.TEAM) {
                    float zoom = PetriGame.getGameplay().getCamera().zoom;
                    batch.draw(blobAsset, this.position.x - this.radius + zoom + this.radius / 20.0F, this.position.y - this.radius + zoom + this.radius / 20.0F, this.radius - zoom - this.radius / 20.0F, this.radius - zoom - this.radius / 20.0F, this.radius * 2.0F - zoom * 2.0F - this.radius / 10.0F, this.radius * 2.0F - zoom * 2.0F - this.radius / 10.0F, 1.0F, 1.0F, this.rotation);
                } else {
                    if (!this.hasEgghuntOverlay) {
                        batch.draw(blobAsset, this.position.x - this.radius, this.position.y - this.radius, this.radius, this.radius, this.radius * 2.0F, this.radius * 2.0F, 1.0F, 1.0F, this.rotation);
                        this.getMass();
                    }

                    // Egghunt viruses draw their skin at 0.675 of the radius, shifted left by
                    // 0.34r and up by 0.21r, under the full-size overlay drawn below.
                    if (this.hasEgghuntOverlay) {
                        batch.draw(blobAsset, (float) ((double) this.position.x - (double) this.radius * 0.34D), this.position.y - (float) ((double) this.radius * -0.21D), this.radius, this.radius, (float) ((double) this.radius * 0.675D), (float) ((double) this.radius * 0.675D), 1.0F, 1.0F, this.rotation);
                    }

                    // The team label overlays the skin; if there was no skin, it may already be
                    // the skin itself.
                    if (PetriGame.getAssets().getState().getGameMode() == GameModeType.TEAMBASEDEFEND && PetriGame.getAssets().isTeamOverlay() && this.cellType == CellType.PLAYER && blobAsset2 != null) {
                        batch.draw(blobAsset2, this.position.x - this.radius, this.position.y - this.radius, this.radius, this.radius, this.radius * 2.0F, this.radius * 2.0F, 1.0F, 1.0F, this.rotation);
                    }

                    if (PetriGame.getSettings().isBadgesEnabled() && PetriGame.getAssets().getState().getGameMode() != GameModeType.TEAMBASEDEFEND && this.cellType == CellType.PLAYER && (this.badge == 2 || this.badge == 3) && blobAsset2 != null) {
                        batch.draw(blobAsset2, this.position.x - this.radius, this.position.y - this.radius, this.radius, this.radius, this.radius * 2.0F, this.radius * 2.0F, 1.0F, 1.0F, this.rotation);
                    }

                    if (PetriGame.getAssets().getState().getGameMode() == GameModeType.EGGHUNT && this.hasEgghuntOverlay) {
                        batch.draw(blobAsset1, this.position.x - this.radius, this.position.y - this.radius, this.radius, this.radius, this.radius * 2.0F, this.radius * 2.0F, 1.0F, 1.0F, this.rotation);
                    }

                    if (!this.hasEgghuntOverlay && (PetriGame.getSettings().isShowBlobBorders() || PetriGame.getSettings().isCustomBorderColor())) {
                        Color c;
                        if (PetriGame.getSettings().isCustomBorderColor()) {
                            c = PetriGame.getSettings().getBorderColor();
                        } else {
                            c = this.color;
                        }

                        // Ends the batch unconditionally, relying on only one of the batch and the
                        // ShapeRenderer being active at a time, which holds because the batch was
                        // made active above.
                        batch.end();
                        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
                        Gdx.gl.glEnable(GL20.GL_BLEND);
                        shapeRenderer.setColor(c.r, c.g, c.b, this.alpha);
                        shapeRenderer.circle(this.position.x, this.position.y, this.radius);
                    }
                }
            } else if (PetriGame.getSettings().isCustomBorderColor()) {
                Color c = PetriGame.getSettings().getBorderColor();
                if (!shapeRenderer.isDrawing()) {
                    batch.end();
                    shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
                    Gdx.gl.glEnable(GL20.GL_BLEND);
                } else if (shapeRenderer.getCurrentType() != ShapeRenderer.ShapeType.Line) {
                    shapeRenderer.end();
                    shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
                    Gdx.gl.glEnable(GL20.GL_BLEND);
                }

                shapeRenderer.setColor(c.r, c.g, c.b, this.alpha);
                if (!this.blobType.isSquareSkin()) {
                    shapeRenderer.circle(this.position.x, this.position.y, this.radius);
                }
            }

            // Labels appear only when the cell is not merging and its on-screen radius
            // (radius/zoom) exceeds the configured minimum; for example, radius 40 at zoom 2
            // counts as 20.
            if (!this.merging && (this.cellType == CellType.PLAYER || this.cellType == CellType.VIRUS || this.cellType == CellType.HERO || this.cellType == CellType.BRAIN) && this.radius / PetriGame.getGameplay().getCamera().zoom > PetriGame.getSettings().getMinTextRadius()) {
                if (!batch.isDrawing()) {
                    shapeRenderer.end();
                    batch.begin();
                    Gdx.gl.glEnable(GL20.GL_BLEND);
                }

                // Font size is 1.2 × max(0.2r, 25·log2(1 + r/50)). Radius 50 gives max(10, 25) ×
                // 1.2 = 30, and radius 500 gives max(100, 86.5) × 1.2 = 120.
                float fontSize = Math.max(this.radius * 0.2F, MathUtils.log2(1.0F + this.radius / 50.0F) * 25.0F) * 1.2F;
                float fontAlpha = this.alpha;
                FontStyle.BLOB.getFont().setColor(1.0F, 1.0F, 1.0F, fontAlpha);
                if (this.cellType == CellType.VIRUS) {
                    // The virus mass label is skipped for an unnamed virus of radius exactly 708
                    // in BLACKHOLE mode, in both eat-for-speed modes, and for an unnamed virus
                    // larger than 158 in SPACEINVADERS mode.
                    if ((this.radius != 708.0F || this.name.length() != 0 || PetriGame.getAssets().getState().getGameMode() != GameModeType.BLACKHOLE)
                            && PetriGame.getAssets().getState().getGameMode() != GameModeType.EATFORSPEED_ARCADE
                            && PetriGame.getAssets().getState().getGameMode() != GameModeType.EATFORSPEED_RACE
                            && (!(this.radius > 158.0F) || this.name.length() != 0 || PetriGame.getAssets().getState().getGameMode() != GameModeType.SPACEINVADERS)) {
                        Color blobTextColor = Color.WHITE;
                        if (PetriGame.getSettings().isCustomVirusTextColor()) {
                            blobTextColor = PetriGame.getSettings().getVirusTextColor();
                        }

                        FontStyle.BLOB.drawColored(this.displayText, fontSize * 1.4F, blobTextColor, this.position.x, this.position.y, 1);
                    }
                } else if (this.cellType == CellType.HERO) {
                    FontStyle.BLOB.draw("HERO", fontSize, this.position.x, this.position.y, 1);
                } else if (this.cellType == CellType.BRAIN) {
                    FontStyle.BLOB.draw("BRAIN", fontSize, this.position.x, this.position.y, 1);
                } else {
                    // The nick is hidden for invisible-nick skins unless the setting shows them;
                    // on a test server, name is overwritten with the own nick on every draw.
                    if (PetriGame.getSettings().isShowInvisibleNicks() || !this.blobType.isInvisibleNick()) {
                        Color color = Color.WHITE;
                        if (PetriGame.getSettings().isNameFontColor()) {
                            color = PetriGame.getSettings().getNameFontColor();
                        }

                        if (PetriGame.getSettings().isTestServer()) {
                            this.name = PetriGame.getSettings().getOwnNick();
                        }

                        FontStyle.BLOB.drawColored(this.name, fontSize, color, this.position.x, this.position.y, 1);
                    }

                    Color color = Color.WHITE;
                    if (PetriGame.getSettings().isMassFontColor()) {
                        color = PetriGame.getSettings().getMassFontColor();
                    }

                    // The mass label uses 0.8 of the font size and sits half a radius below the
                    // center.
                    FontStyle.BLOB.drawColored(this.displayText, fontSize * 0.8F, color, this.position.x, this.position.y - 50.0F * this.radius / 100.0F, 1);
                }
            }

            // flashing is consumed here, so the translucent red overlay shows for one draw per
            // setAlphaSkin(true).
            if (this.flashing) {
                this.flashing = false;
                if (!shapeRenderer.isDrawing()) {
                    batch.end();
                    shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                    Gdx.gl.glEnable(GL20.GL_BLEND);
                } else if (shapeRenderer.getCurrentType() != ShapeRenderer.ShapeType.Filled) {
                    shapeRenderer.end();
                    shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                    Gdx.gl.glEnable(GL20.GL_BLEND);
                }

                shapeRenderer.setColor(Color.RED.r, Color.RED.g, Color.RED.b, 0.5F);
                shapeRenderer.circle(this.position.x, this.position.y, this.radius);
            }
        } else {
            Color cellColor;
            // Food and ejected mass may use custom colors, and they are drawn at the wobble point,
            // either as a circle or as a star rotated by spin degrees.
            if (this.cellType == CellType.FOOD && PetriGame.getSettings().isCustomFood()) {
                cellColor = PetriGame.getSettings().getFoodColor();
            } else if (this.cellType == CellType.EJECTED_MASS && PetriGame.getSettings().isCustomW()) {
                cellColor = PetriGame.getSettings().getWColor();
            } else {
                cellColor = this.color;
            }

            if (PetriGame.getSettings().isRoundFood()) {
                if (!shapeRenderer.isDrawing()) {
                    batch.end();
                    shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                    Gdx.gl.glEnable(GL20.GL_BLEND);
                }

                shapeRenderer.setColor(cellColor.r, cellColor.g, cellColor.b, this.alpha);
                shapeRenderer.circle(this.drawX, this.drawY, this.radius);
            } else {
                if (!batch.isDrawing()) {
                    shapeRenderer.end();
                    batch.begin();
                    Gdx.gl.glEnable(GL20.GL_BLEND);
                }

                batch.setColor(cellColor.r, cellColor.g, cellColor.b, this.alpha);
                blobAsset = TextureAsset.STAR.getRegion();
                batch.draw(blobAsset, this.drawX - this.radius, this.drawY - this.radius, this.radius, this.radius, this.radius * 2.0F, this.radius * 2.0F, 1.0F, 1.0F, this.spin);
            }
        }

    }

    /**
     * Ignored while already merging. Shrinking the target to 0 makes the cell ease smaller while
     * update pulls it toward parent; a later setPosition cancels the merge.
     */
    public final void setEatenBy(Cell parent) {
        if (!this.merging) {
            if (parent == null) {
                throw new NullPointerException("Blob is null");
            } else {
                this.parent = parent;
                this.merging = true;
                this.setTargetRadius(0.0F);
            }
        }
    }

    /**
     * Protected so subclasses can extend it; it does nothing when the HUD has no cell group.
     */
    protected void onRemoved() {
        CellManager cellManager;
        if ((cellManager = PetriGame.getHud().getCellGroup()) != null) {
            cellManager.unregister(this);
        }

    }

    public final int getId() {
        return this.id;
    }

    public final float getX() {
        return this.position.x;
    }

    public final float getY() {
        return this.position.y;
    }

    /**
     * Returns a copy so callers cannot move the cell through it.
     */
    public final Vector2 getPositionCopy() {
        return this.position.cpy();
    }

    public final void setPosition(float x, float y) {
        // Within 1/30 second of the last update no extrapolation has run, so targetPosition still
        // holds the previous server point and the difference is a true step. For example,
        // (100,100) to (103,104) gives (3,4), while a step of (10,0) is capped to (5,0). Gaps over
        // 0.5 second clear it, and gaps in between keep the old velocity.
        if (this.timeSinceMove <= 0.033333335F) {
            this.velocity.set(x - this.targetPosition.x, y - this.targetPosition.y).limit2(25.0F);
        } else if (this.timeSinceMove > 0.5F) {
            this.velocity.setZero();
        }

        this.targetPosition.set(x, y);
        this.timeSinceMove = 0.0F;
        // Any new server position cancels a merge and instantly revives a dying cell to full
        // alpha.
        this.merging = false;
        if (this.dying) {
            this.setAlphaTarget(1.0F);
            this.alpha = 1.0F;
        }

    }

    public final float getRadius() {
        return this.radius;
    }

    /**
     * For example, target radius 100 gives mass 100 and radius 141 gives ceil(198.81) = 199.
     */
    public final int getTargetMass() {
        return MathUtils.ceil(this.targetRadius * this.targetRadius / 100.0F);
    }

    public final int getMass() {
        return MathUtils.ceil(this.radius * this.radius / 100.0F);
    }

    /**
     * A new target during an ease halves the progress (0.6 becomes 0.3) so the curve restarts
     * gently; after a finished ease the progress restarts from 0. Setting the same value changes
     * nothing.
     */
    public final void setTargetRadius(float newRadius) {
        if (this.targetRadius != newRadius) {
            this.targetRadius = newRadius;
            if (this.radiusLerp < 1.0F) {
                this.radiusLerp /= 2.0F;
            } else {
                this.radiusLerp = 0.0F;
            }

        }
    }

    /**
     * Stores the reference itself; draw later overwrites that object's alpha.
     */
    public final void setColor(Color newColor) {
        if (newColor == null) {
            throw new IllegalArgumentException("Color is null");
        } else {
            this.color = newColor;
        }
    }

    public final CellType getCellType() {
        return this.cellType;
    }

    public final void setCellType(CellType newType) {
        if (newType == null) {
            throw new IllegalArgumentException("CellType is null");
        } else {
            this.cellType = newType;
        }
    }

    public final void setPlayer(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Re-resolves the nick skin only when the name actually changes.
     */
    public final void setName(String newName) {
        if (newName == null) {
            throw new IllegalArgumentException("Name is null");
        } else if (this.name == null || !this.name.equals(newName)) {
            this.name = newName;
            this.updateBlobType();
        }
    }

    /**
     * UNSET is retried by update once the inventory loads; an empty name or a failed lookup gives
     * EMPTY.
     */
    private void updateBlobType() {
        if (!PetriGame.getInventory().isLoaded()) {
            this.blobType = NickSkin.UNSET;
        } else if (this.name.length() == 0) {
            this.blobType = NickSkin.EMPTY;
        } else {
            NickSkin skinSetting;
            if ((skinSetting = PetriGame.getInventory().findSkin(this.name)) != null) {
                this.blobType = skinSetting;
            } else {
                this.blobType = NickSkin.EMPTY;
            }

        }
    }

    public final void setInvisible(boolean skinned) {
        this.skinned = skinned;
    }

    public final boolean isFixed() {
        return this.fixed;
    }

    public final void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    /**
     * Consumed by the next draw, which shows one red flash.
     */
    public final void setAlphaSkin(boolean flashing) {
        this.flashing = flashing;
    }

    public final void setTeam(int team) {
        this.team = team;
    }

    /**
     * draw reads badge values 2 and 3 as corona and values above 9 as glow tiers.
     */
    public final void setExtraProperty(int badge) {
        this.badge = badge;
    }

    public final void setTeamFlag(boolean teamBase) {
        this.teamBase = teamBase;
    }

    public final int getSkinId() {
        return this.skinId;
    }

    public final void setCustomId(int skinId) {
        this.skinId = skinId;
    }

    /**
     * A new skin number resets rotation, and for player cells re-resolves the clan, falling back
     * to Clan.EMPTY.
     */
    public final void setSkin(int newSkinNumber) {
        if (newSkinNumber != this.skinNumber) {
            this.skinNumber = newSkinNumber;
            this.rotation = 0.0F;
            if (this.cellType == CellType.PLAYER) {
                Clan skinSetting;
                if ((skinSetting = PetriGame.getInventory().getClan(this.skinNumber)) != null) {
                    this.skinObj = skinSetting;
                } else {
                    this.skinObj = Clan.EMPTY;
                }

            }
        }
    }

    public final boolean isVisible() {
        return (double) this.alpha > 0.0D;
    }

    /**
     * Merging cells ignore fade-outs (target at or below 0) because the merge removes them itself.
     * Without smooth animations alpha jumps at once. A target at or below 0 marks the cell dying,
     * which freezes its mass label until update removes it at alpha 0.
     */
    public final void setAlphaTarget(float newAlphaTarget) {
        if (!this.merging || newAlphaTarget > 0.0F) {
            if (!PetriGame.getSettings().isSmoothAnimations()) {
                this.targetAlpha = newAlphaTarget;
                this.alpha = newAlphaTarget;
            } else {
                this.targetAlpha = newAlphaTarget;
            }

            if (newAlphaTarget <= 0.0F) {
                this.dying = true;
            } else {
                this.dying = false;
            }

        }
    }

    /**
     * draw passes this to every skin lookup and requires it for the teammate glow; it is false
     * here and may be overridden.
     */
    public boolean usesCustomSkin() {
        return false;
    }

    public Vector2 getAnchor() {
        return null;
    }

    /**
     * Restarts the three-second clock used by isExpired.
     */
    public final void refreshPlayer() {
        this.spawnTime = new Date();
    }

    public final boolean isMerging() {
        return this.merging;
    }

    public final void markOutlined() {
        this.outlined = true;
    }

    public final boolean isTeamMember() {
        return this.teamMember;
    }

    public final void setDual(boolean teamMember) {
        this.teamMember = teamMember;
    }

    public final Cell getParent() {
        return this.parent;
    }

    public final NickSkin getSkinInfo() {
        return this.blobType;
    }

    /**
     * Has a side effect: beyond 3000 ms since spawn or refresh, it unregisters the cell before
     * returning true.
     */
    public final boolean isExpired() {
        if (new Date().getTime() - this.spawnTime.getTime() > 3000L) {
            this.onRemoved();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + this.id;
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public String toString() {
        return this.name + " [id=" + this.id + ", x=" + this.position.x + ", y=" + this.position.y + ", radius=" + this.radius + ", color=" + this.color.toString() + ", cellType=" + this.cellType + "]";
    }
}
