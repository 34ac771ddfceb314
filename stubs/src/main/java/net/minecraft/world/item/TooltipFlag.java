/* Stand-in for Minecraft's TooltipFlag: how much a tooltip shows; only the normal one is used. */
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = new TooltipFlag() {};
}
