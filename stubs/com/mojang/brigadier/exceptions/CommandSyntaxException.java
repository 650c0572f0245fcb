/* Stand-in for Brigadier's CommandSyntaxException (Mojang's command library), which no reachable registry serves. */
package com.mojang.brigadier.exceptions;

/** A command that can't be parsed or run. */
public class CommandSyntaxException extends Exception {

    public CommandSyntaxException(String message) {
        super(message);
    }
}
