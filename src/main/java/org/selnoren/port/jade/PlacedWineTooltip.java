/*
 * Adds the placed wine's lines to a Jade tooltip on the client. It decodes the Details sent by
 * PlacedWineDataProvider and shows the name and vintage lines. For a bottle it reads servings from
 * the block state, and it ends with the wine's serving effects.
 */
package org.selnoren.port.jade;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.selnoren.port.WineBottleBlock;
import org.selnoren.port.WineDrinkItem;
import org.selnoren.port.WineVintage;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;

final class PlacedWineTooltip implements IBlockComponentProvider {
    static final PlacedWineTooltip INSTANCE = new PlacedWineTooltip();

    @Override
    public Identifier getUid() {
        return Identifier.fromNamespaceAndPath("italian_delight", "placed_wine");
    }

    @Override
    public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
        // The matched item is kept because isBottle and the effect lines below need it.
        if (!(accessor.getBlock().asItem() instanceof WineDrinkItem wine)) {
            return;
        }
        // Empty when the server sent no details, so only the lines below are shown.
        PlacedWineDataProvider.INSTANCE.decodeFromData(accessor).ifPresent(details -> {
            details.name().ifPresent(name -> tooltip.add(Component.translatable("keg.alcocraft.contents", name)));
            details.dates().ifPresent(dates -> {
                tooltip.add(WineVintage.dayLine(dates.vintage()));
                tooltip.add(WineVintage.ageLine(dates.age()));
            });
        });
        if (wine.isBottle()) {
            // Servings come from the block state and are shown out of 2.
            int servings = accessor.getBlockState().getValue(WineBottleBlock.SERVINGS);
            tooltip.add(WineDrinkItem.servingsLine(servings, 2));
        }
        // Effects are added last so they close the tooltip.
        wine.appendServingEffects(tooltip::add);
    }
}
