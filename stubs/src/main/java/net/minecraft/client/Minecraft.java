/* Stand-in for the game client (Minecraft): the one instance, its client level and its GUI. */
package net.minecraft.client;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;

public class Minecraft {
    private static Minecraft instance;
    public ClientLevel level;
    public final Gui gui = new Gui();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }
}
