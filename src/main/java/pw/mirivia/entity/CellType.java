/*
 * Names the kinds of cell and maps a one-byte type code to them. Codes 0 to 3 give the first four
 * kinds, and the two high-bit codes give HERO and BRAIN. (byte) 0x82 is -126 in Java's signed
 * byte, so callers pass the raw byte as is. Any other code throws IllegalArgumentException.
 */
package pw.mirivia.entity;

public enum CellType {
    PLAYER,
    FOOD,
    VIRUS,
    EJECTED_MASS,
    HERO,
    BRAIN;

    public static CellType fromId(byte type) {
        switch (type) {
            case 0x00:
                return PLAYER;
            case 0x01:
                return FOOD;
            case 0x02:
                return VIRUS;
            case 0x03:
                return EJECTED_MASS;
            case (byte) 0x82:
                return HERO;
            case (byte) 0x83:
                return BRAIN;
            default:
                throw new IllegalArgumentException("Illegal CellType number: " + type);
        }
    }
}
