package com.evbebex.weather.rx;

/**
 * Posted on the bus when the user asks to remove ads; type tells where the request came from.
 */
public final class RemoveAdsEvent {
    private final int type;

    public RemoveAdsEvent(int type) {
        this.type = type;
    }
}
