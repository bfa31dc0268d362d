/*
 * Orders sticker sets by ascending id by returning the difference of their ids; ClanRegistry uses
 * it to sort getGroupsInCategory results.
 */
package pw.mirivia.skins;

import java.util.Comparator;

final class IdComparator
implements Comparator {
    private ClanRegistry registry;

    IdComparator(ClanRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        StickerSet set1 = (StickerSet)o1;
        StickerSet set2 = (StickerSet)o2;
        return set1.getId() - set2.getId();
    }
}
