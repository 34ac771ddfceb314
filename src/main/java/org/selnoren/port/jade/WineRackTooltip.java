/*
 * Builds the Jade tooltip for a wine rack from the compartment being looked at. If the hit lands
 * on a compartment, it shows that slot's contents, and for a wine it adds vintage and servings.
 * The filled count of four always follows, and the aimed wine's effects are added last.
 */
package org.selnoren.port.jade;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.selnoren.port.WineDrinkItem;
import org.selnoren.port.WineRackBlock;
import org.selnoren.port.WineRackBlockEntity;
import org.selnoren.port.WineVintage;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;

final class WineRackTooltip implements IBlockComponentProvider {
    static final WineRackTooltip INSTANCE = new WineRackTooltip();
    private static final Identifier ID = Identifier.fromNamespaceAndPath("italian_delight", "wine_rack");

    @Override
    public Identifier getUid() {
        return ID;
    }

    @Override
    public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
        if (!(accessor.getBlockEntity() instanceof WineRackBlockEntity rack)) return;

        WineDrinkItem aimed = null;
        // Negative when the hit is not on a compartment; then only the count line is shown.
        int slot = WineRackBlock.compartment(accessor.getBlockState(), accessor.getHitResult());
        if (slot >= 0) {
            var bottle = rack.bottle(slot);
            // An empty slot still gets a contents line, showing the empty label.
            var name = bottle.isEmpty() ? Component.translatable("keg.alcocraft.empty") : bottle.getHoverName();
            tooltip.add(Component.translatable("keg.alcocraft.contents", name));
            // A non-wine item gets only the contents line.
            if (bottle.getItem() instanceof WineDrinkItem wine) {
                aimed = wine;
                WineVintage.append(bottle, accessor.getLevel(), tooltip::add);
                tooltip.add(WineDrinkItem.servingsLine(WineDrinkItem.bottleServings(bottle), 2));
            }
        }
        // Shown for every rack, whether or not a compartment is aimed at.
        tooltip.add(Component.translatable(
                "tooltip.italian_delight.wine_rack.bottles", rack.occupied(), WineRackBlock.CAPACITY));
        // Effects are held until after the count line so they end the tooltip.
        if (aimed != null) {
            aimed.appendServingEffects(tooltip::add);
        }
    }
}
