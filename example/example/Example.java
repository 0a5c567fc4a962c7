/*
 * Runs a scripted single-player session: main loads the mod loader for the client side, wipes and
 * recreates a world folder, starts an IntegratedServer and joins one player, then loops over
 * standard input. Printer remembers how many chat messages it has printed and the last HUD string
 * it saw, and print() is called after the first tick, after every command and after every tick.
 */
package example;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import org.apache.commons.io.FileUtils;

/**
 * Single player from standard input: boots the mod as Forge does, starts a fresh world with one
 * op player, then reads lines. "/..." runs a command as the player; a number N runs N ticks, each
 * followed by a client frame. Chat the player receives and changes of the HUD text are printed.
 */
public class Example {
    public static void main(String[] args) throws IOException {
        Path gameDir = Path.of("target", "run");
        ModLoader.load(Dist.CLIENT, gameDir);
        // The world folder is named by the first argument, or "example" when none is given; it is
        // deleted first, so every run starts from an empty save.
        Path world = gameDir.resolve("saves").resolve(args.length > 0 ? args[0] : "example");
        FileUtils.deleteDirectory(world.toFile());
        IntegratedServer server = new IntegratedServer(Minecraft.m_91087_(), world);
        server.startServer();
        ServerPlayer player = server.joinLocalPlayer("Player");
        Printer printer = new Printer(player);
        // One tick runs before any input is read, and its output is printed, so the first echoed
        // line starts from the current chat and HUD.
        server.tick();
        printer.print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) continue;
            System.out.println("> " + line);
            if (line.startsWith("/")) {
                server.runCommand(player, line);
                printer.print();
            } else {
                // A line without "/" must be an integer: "abc" makes parseInt throw and ends main.
                // "0" or a negative count runs no ticks but still prints the day time.
                int ticks = Integer.parseInt(line);
                for (int i = 0; i < ticks; i++) {
                    server.tick();
                    printer.print();
                }
                System.out.println("  (day time " + server.m_129783_().m_46468_() + ")");
            }
        }
        server.stopServer();
    }

    private static class Printer {
        private final ServerPlayer player;
        /**
         * Count of chat messages already printed; it only grows, so each message is printed once.
         */
        private int chatShown;
        /**
         * Starts empty, so a HUD that is empty on the first print shows nothing, while the first
         * non-empty HUD is printed.
         */
        private String hudShown = "";

        Printer(ServerPlayer player) { this.player = player; }

        void print() {
            while (chatShown < player.receivedMessages.size()) {
                Component message = player.receivedMessages.get(chatShown++);
                System.out.println("  [chat] " + message.getString());
            }
            StringBuilder hud = new StringBuilder();
            for (GuiGraphics.DrawnText text : Minecraft.m_91087_().getScreenText()) {
                hud.append(text.text()).append(String.format(" (x=%d y=%d colour=%06x) ", text.x(), text.y(), text.color()));
            }
            // The whole concatenated HUD is compared, including position and colour, so the same
            // text moved to a new x prints again; e.g. colour 0xFFFFFF shows as ffffff.
            if (!hud.toString().equals(hudShown)) {
                hudShown = hud.toString();
                System.out.println("  [hud] " + (hudShown.isEmpty() ? "(nothing)" : hudShown.trim()));
            }
        }
    }
}
