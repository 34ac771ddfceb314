/*
 * Registers the wine tooltips with Jade. The common side adds the server data provider for placed
 * wine block entities; the client side puts PlacedWineTooltip on bottle and glass blocks and
 * WineRackTooltip on racks. PlacedWineTooltip reads what the provider sends, so both registrations
 * are needed for the name and vintage lines to appear.
 */
package org.selnoren.port.jade;

import org.selnoren.port.PlacedWineBlockEntity;
import org.selnoren.port.WineBottleBlock;
import org.selnoren.port.WineGlassBlock;
import org.selnoren.port.WineRackBlock;

import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

@WailaPlugin
public final class ItalianDelightJadePlugin implements IWailaPlugin {
    @Override
    public void register(IWailaCommonRegistration registration) {
        registration.registerBlockDataProvider(PlacedWineDataProvider.INSTANCE, PlacedWineBlockEntity.class);
    }

    @Override
    public void registerClient(IWailaClientRegistration registration) {
        registration.registerBlockComponent(PlacedWineTooltip.INSTANCE, WineBottleBlock.class);
        registration.registerBlockComponent(PlacedWineTooltip.INSTANCE, WineGlassBlock.class);
        registration.registerBlockComponent(WineRackTooltip.INSTANCE, WineRackBlock.class);
    }
}
