// Stand-in for Mojang brigadier (not the real library): checked exception for unparsable or failed commands.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private static final long serialVersionUID = 1L;

    public CommandSyntaxException(String message) {
        super(message);
    }

    public String getRawMessage() {
        // Brigadier returns a Message here, not a String.
        return super.getMessage();
    }
}
