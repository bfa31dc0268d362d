/*
 * Holds the settings a game server reports for a session: twelve bytes fixed at construction,
 * counters and scaling values set afterwards, and three display flags derived from the game mode.
 * The constructor decodes the mode byte through GameModeType.fromId and also reads the current
 * GameScreen from the HUD, so PetriGame's HUD must exist whenever it runs. Several accessors read
 * fields under other names, such as getTeamCount returning dual and getMaxMass returning
 * decayScale.
 */
package pw.mirivia.config;

import pw.mirivia.screen.GameScreen;
import pw.mirivia.core.PetriGame;

public final class ServerParams {
    /**
     * Null when the constructor's byte is not a code from 1 to 30.
     */
    private final GameModeType gameMode;
    private final byte physicsVersion;
    private final byte crazySplits;
    private final byte playerMaxCells;
    private final byte playerRecombineTime;
    private final byte playerMinMassSplit;
    private final byte virusWarsMinMass;
    private final byte tourneyMaxPlayers;
    private final byte snakerDish;
    private final byte dual;
    private final byte wallMode;
    private final byte bonusMode;
    private int playersOnline;
    private int uptime;
    private int leaderSkinId;
    private int permissionLevel;
    private int timeLeft;
    private int minMass;
    private int decayScale;
    private float scale;
    /**
     * All three flags are derived once in the constructor from gameMode and crazySplits; nothing
     * changes them afterwards.
     */
    private transient boolean showMaxMass;
    private transient boolean markZeroBlob;
    private transient boolean alternativeLeaderboard;

    /**
     * Creates params with every constructor argument set to 0.
     */
    public ServerParams() {
        // Because 0 is not a mode code, gameMode is null here. The flags come out as showMaxMass
        // true and markZeroBlob false, and alternativeLeaderboard is false unless the current
        // screen's mode is PVP.
        this((byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);
    }

    public ServerParams(byte gameMode, byte physicsVersion, byte crazySplits, byte playerMaxCells, byte playerRecombineTime, byte playerMinMassSplit, byte virusWarsMinMass, byte tourneyMaxPlayers, byte snakerDish, byte dual, byte wallMode, byte bonusMode) {
        this.gameMode = GameModeType.fromId(gameMode);
        this.physicsVersion = physicsVersion;
        this.crazySplits = crazySplits;
        this.playerMaxCells = playerMaxCells;
        this.playerRecombineTime = playerRecombineTime;
        this.playerMinMassSplit = playerMinMassSplit;
        this.virusWarsMinMass = virusWarsMinMass;
        this.tourneyMaxPlayers = tourneyMaxPlayers;
        this.snakerDish = snakerDish;
        this.dual = dual;
        this.wallMode = wallMode;
        this.bonusMode = bonusMode;
        this.timeLeft = 0;
        // These three stay -1 until setScaling supplies server values.
        this.minMass = -1;
        this.scale = -1f;
        this.decayScale = -1;
        // True for every mode except the eleven listed, and also for a null gameMode, since null
        // differs from each constant.
        this.showMaxMass = this.gameMode != GameModeType.BLACKHOLE && this.gameMode != GameModeType.SNAKERDISH && this.gameMode != GameModeType.DEATHMATCH && this.gameMode != GameModeType.EATFORSPEED_ARCADE && this.gameMode != GameModeType.EATFORSPEED_RACE && this.gameMode != GameModeType.ZOMBIE && this.gameMode != GameModeType.ARENA && this.gameMode != GameModeType.FATBOY && this.gameMode != GameModeType.SPACEINVADERS && this.gameMode != GameModeType.TEAM && this.gameMode != GameModeType.KRAKEN;   //showMaxMass
        // Can be set by the crazySplits byte alone: FFA with crazySplits 1 gives true, while FFA
        // with crazySplits 2 gives false. It reads this.crazySplits, so it must come after that
        // field is assigned.
        this.markZeroBlob = this.gameMode == GameModeType.VIRUSWARSFFA || this.gameMode == GameModeType.CRAZYSPLIT || this.crazySplits == 1; //markZeroBlob
        // True for the ten listed modes; BLACKHOLE, DEATHMATCH and SNAKERDISH are among the modes
        // left false.
        this.alternativeLeaderboard = this.gameMode == GameModeType.EATFORSPEED_ARCADE || this.gameMode == GameModeType.EATFORSPEED_RACE || this.gameMode == GameModeType.ZOMBIE || this.gameMode == GameModeType.ARENA|| this.gameMode == GameModeType.FATBOY || this.gameMode == GameModeType.SPACEINVADERS || this.gameMode == GameModeType.TEAM || this.gameMode == GameModeType.KRAKEN || this.gameMode == GameModeType.BATTLEROYALE || this.gameMode == GameModeType.TEAMBASEDEFEND;   //alternativeLeaderboard
        GameScreen screen = PetriGame.getHud().getGameScreen();

        // A PVP mode on the current screen forces the flag on whatever the mode byte says; with no
        // screen yet, the mode byte alone decides.
        if(screen != null && screen.getGameInfo().getMode().getId().equals("PVP")) {
            this.alternativeLeaderboard = true;
        }
    }

    public final int getTimeLeft() {
        return this.timeLeft;
    }

    public final void setTimeLeft(int timeLeft) {
        this.timeLeft = timeLeft;
    }

    public final GameModeType getGameMode() {
        return this.gameMode;
    }

    public final byte getCrazySplits() {
        return this.crazySplits;
    }

    public final byte getVirusShots() {
        return this.virusWarsMinMass;
    }

    public final byte getSnakerDish() {
        return this.snakerDish;
    }

    public final byte getTeamCount() {
        return this.dual;
    }

    public final byte getWallMode() {
        return this.wallMode;
    }

    public final byte getExtraControls() {
        return this.bonusMode;
    }

    public final boolean hasMaxMass() {
        return this.showMaxMass;
    }

    public final boolean isOutlineEnabled() {
        return this.markZeroBlob;
    }

    public final boolean isTeamMode() {
        return this.alternativeLeaderboard;
    }

    /**
     * The arguments map across names: norm goes to minMass, maxScale to decayScale (read back by
     * getMaxMass) and defaultScale to scale. Nothing checks their order or range.
     */
    public final void setScaling(int norm, int maxScale, float defaultScale) {
        this.decayScale = maxScale;
        this.scale = defaultScale;
        this.minMass = norm;
    }

    public final int getMinMass() {
        return this.minMass;
    }

    public final int getMaxMass() {
        return this.decayScale;
    }

    public final float getScale() {
        return this.scale;
    }

    public final int getPlayerCount() {
        return playersOnline;
    }

    /**
     * Stores the online player count that getPlayerCount returns.
     */
    public final void setCounter(int playersOnlin) {
        this.playersOnline = playersOnlin;
    }

    public final int getUptimeMinutes() {
        return uptime;
    }

    /**
     * Stores the value that getUptimeMinutes returns; no unit conversion happens here.
     */
    public final void setMinute(int uptimed) {
        this.uptime = uptimed;
    }

    public final int getLeaderSkinId() {
        return leaderSkinId;
    }

    public final void setLeaderSkinId(int leaderSkinId) {
        this.leaderSkinId = leaderSkinId;
    }

    public final void setPermissionLevel(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    /**
     * Returns permissionLevel, as set by setPermissionLevel.
     */
    public final int getCount() {
        return this.permissionLevel;
    }

    /**
     * Covers the mode, the bytes up to dual, the counters up to leaderSkinId and the three flags.
     * wallMode, bonusMode, timeLeft, the scaling values and permissionLevel are left out.
     */
    @Override
    public final String toString() {
        return "ServerParams [gameMode=" + this.gameMode + ", physicsVersion=" + this.physicsVersion + ", crazySplits=" + this.crazySplits + ", playerMaxCells=" + this.playerMaxCells + ", playerRecombineTime=" + this.playerRecombineTime + ", playerMinMassSplit=" + this.playerMinMassSplit + ", virusWarsMinMass=" + this.virusWarsMinMass + ", tourneyMaxPlayers=" + this.tourneyMaxPlayers + ", snakerDish=" + this.snakerDish + ", dual=" + this.dual + ", playersOnline=" + this.playersOnline + ", uptime=" + this.uptime + ", leaderSkinId=" + this.leaderSkinId + ", showMaxMass=" + this.showMaxMass + ", markZeroBlob=" + this.markZeroBlob + ", alternativeLeaderboard=" + this.alternativeLeaderboard + "]";
    }
}
