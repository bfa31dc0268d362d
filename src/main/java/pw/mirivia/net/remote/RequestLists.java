/*
 * Pairs two Arrays that callers read as friends and requests. The constructor stores its second
 * argument as friends and its third as requests, keeping the references it was given.
 */
package pw.mirivia.net.remote;

import com.badlogic.gdx.utils.Array;

public final class RequestLists {

    private StatsService owner;
    private Array friends;
    private Array requests;

    public RequestLists(StatsService owner, Array couponMap, Array stockMap) {
        this.owner = owner;
        this.friends = couponMap;
        this.requests = stockMap;
    }

    public final Array getFriends() { return this.friends; }

    public final Array getRequests() { return this.requests; }

}
