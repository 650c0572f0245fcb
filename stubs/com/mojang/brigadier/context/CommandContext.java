/* Stand-in for Brigadier's CommandContext (Mojang's command library), which no reachable registry serves. */
package com.mojang.brigadier.context;

/** What a running command is given. */
public final class CommandContext<S> {

    private final S source;

    public CommandContext(S source) {
        this.source = source;
    }

    public S getSource() {
        return source;
    }
}
