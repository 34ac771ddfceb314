/*
 * The empty wine glass. It places its block only when the player sneaks; otherwise using it on a
 * block does nothing, so handlers such as keg pouring can take it.
 */
package org.selnoren.port;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;

public final class EmptyWineGlassItem extends BlockItem {
    public EmptyWineGlassItem(Block block, Properties properties) {
        super(block, properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        if (context.getPlayer() == null || !context.getPlayer().isShiftKeyDown()) return InteractionResult.PASS;
        return place(new BlockPlaceContext(context));
    }
}
