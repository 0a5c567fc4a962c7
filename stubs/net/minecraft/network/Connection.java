// Stand-in for Minecraft 1.20.1 (not the real game): the link from a server player to its client; in single player the client runs the work on its own thread of control.
package net.minecraft.network;

import java.util.concurrent.Executor;

public class Connection {
    private final Executor clientThread;

    public Connection(Executor clientThread) { this.clientThread = clientThread; }

    public Executor clientThread() { return clientThread; }
}
