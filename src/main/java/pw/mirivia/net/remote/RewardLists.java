/*
 * Pairs a rewards Array and a levels Array, both kept as the references passed in, together with
 * the StatsService given as owner. The getters return those same references.
 */
package pw.mirivia.net.remote;

import com.badlogic.gdx.utils.Array;

/**
 * Note that the constructor takes rewards before levels.
 */
public final class RewardLists {

        private StatsService owner;
        private Array rewards;
        private Array levels;

        public RewardLists(StatsService owner, Array rewards, Array levels) {
            this.owner = owner;
            this.levels = levels;
            this.rewards = rewards;
        }

        public final Array getRewards() { return this.rewards; }

        public final Array getLevels() { return this.levels; }

}
