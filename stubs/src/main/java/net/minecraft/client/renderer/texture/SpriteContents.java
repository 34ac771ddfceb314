/* Stand-in for a sprite's contents (Minecraft): its texture name. */
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

public class SpriteContents {
    private final Identifier name;

    public SpriteContents(Identifier name) {
        this.name = name;
    }

    public Identifier name() {
        return name;
    }
}
