/* Stand-in for a model location (Minecraft): a model id with its variant. */
package net.minecraft.client.resources.model;

import net.minecraft.resources.Identifier;

public record ModelResourceLocation(Identifier id, String variant) {
}
