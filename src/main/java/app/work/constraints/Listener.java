/*
 * Holds a constraint controller together with the channel it is paired with; both are fixed at
 * construction.
 */
package app.work.constraints;

import channels.Channel;

public final class Listener {
    public final ObserverSet controller;
    public final Channel channel;

    public Listener(ObserverSet controller, Channel channel) {
        this.controller = controller;
        this.channel = channel;
    }
}
