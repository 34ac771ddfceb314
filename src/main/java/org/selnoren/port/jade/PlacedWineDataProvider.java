/*
 * Server side of the placed-wine tooltip: for a placed wine it builds Details with the custom name
 * and vintage dates and encodes them with streamCodec for the client. The bottling value is read
 * from the block entity and the age is computed here from the server level. PlacedWineTooltip
 * decodes the same record and turns it into lines.
 */
package org.selnoren.port.jade;

import java.util.Optional;
import java.util.OptionalLong;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

import org.selnoren.port.PlacedWineBlockEntity;
import org.selnoren.port.WineDrinkItem;
import org.selnoren.port.WineVintage;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.StreamServerDataProvider;

final class PlacedWineDataProvider implements StreamServerDataProvider<BlockAccessor, PlacedWineDataProvider.Details> {
    static final PlacedWineDataProvider INSTANCE = new PlacedWineDataProvider();
    /**
     * Jade matches the sent data to this provider by this id.
     */
    private static final Identifier ID = Identifier.fromNamespaceAndPath("italian_delight", "placed_wine_details");

    @Override
    public Identifier getUid() {
        return ID;
    }

    /**
     * vintage is the stored bottling value; age is derived from it and the level at send time.
     */
    record Dates(long vintage, long age) {
    }

    // What a placed wine sends to the client: its custom name and its vintage dates, each optional.
    record Details(Optional<Component> name, Optional<Dates> dates) {
    }

    /**
     * Two variable-length longs, vintage first, then age; both sides use this order.
     */
    private static final StreamCodec<RegistryFriendlyByteBuf, Dates> DATES_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_LONG,
            Dates::vintage,
            ByteBufCodecs.VAR_LONG,
            Dates::age,
            Dates::new);

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, Details> streamCodec() {
        // Name goes first, then an optional Dates; decoding reads them back in the same order.
        return StreamCodec.composite(
                ComponentSerialization.OPTIONAL_STREAM_CODEC,
                Details::name,
                ByteBufCodecs.optional(DATES_CODEC),
                Details::dates,
                Details::new);
    }

    /**
     * Returns null when the block is not a placed wine or has neither a name nor a vintage to show.
     */
    @Override
    public Details streamData(BlockAccessor accessor) {
        // Both the block's item and its block entity must be wine types; anything else sends
        // nothing.
        if (!(accessor.getBlock().asItem() instanceof WineDrinkItem) || !(accessor.getBlockEntity() instanceof PlacedWineBlockEntity wine)) {
            return null;
        }
        Optional<Component> name = Optional.ofNullable(wine.customName());
        OptionalLong vintage = wine.vintage();
        if (vintage.isEmpty()) {
            // E.g. named with no vintage gives Details(name, empty), and neither gives null.
            return name.isEmpty() ? null : new Details(name, Optional.empty());
        }
        long bottled = vintage.getAsLong();
        // Age is worked out on the server, so the client shows it without needing level state.
        return new Details(name, Optional.of(new Dates(bottled, WineVintage.age(bottled, accessor.getLevel()))));
    }
}
