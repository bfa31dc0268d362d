/*
 * Adapts a network response callback to StatsService.handleResponse, passing along the owner
 * service and account holder given at construction. onResponse always returns true after that
 * call.
 */
package pw.mirivia.net.remote;

import pw.mirivia.core.ValueHolder;
import pw.mirivia.network.ResponseListener;

final class PromptCallbackAdapter implements ResponseListener {

    private ValueHolder account;
    private StatsService owner;

    PromptCallbackAdapter(StatsService owner, ValueHolder account) {
        this.owner = owner;
        this.account = account;
    }

    @Override
    public final boolean onResponse(final String response) {
        StatsService.handleResponse(this.owner, response, this.account);
        return true;
    }
}
