/*
 * Pairs a slots Array and an items Array, kept by reference from the constructor, together with
 * the StatsService given as owner. getSlots and getItems return those same arrays.
 */
package pw.mirivia.net.remote;

import com.badlogic.gdx.utils.Array;

public final class SlotLists {

        private StatsService owner;
        private Array slots;
        private Array items;

        public SlotLists(StatsService owner, Array slots, Array items) {
            this.owner = owner;
            this.slots = slots;
            this.items = items;
        }

        public final Array getSlots() { return this.slots; }

        public final Array getItems() { return this.items; }

}
