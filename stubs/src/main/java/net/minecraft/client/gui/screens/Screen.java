/* Stand-in for a GUI screen (Minecraft): only its type matters here. */
package net.minecraft.client.gui.screens;

public abstract class Screen {
}
