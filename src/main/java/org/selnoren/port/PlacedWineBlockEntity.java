/*
 * Keeps a one-item copy of a wine bottle so that its components outlive placement. store writes
 * that copy on the server, vintage and customName read from it, and restore hands the saved stack
 * back in place of a plain fallback stack.
 */
package org.selnoren.port;

import java.util.OptionalLong;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/** Stores the exact placed wine bottle. */
public final class PlacedWineBlockEntity extends BlockEntity {
    private final NonNullList<ItemStack> items = NonNullList.withSize(1, ItemStack.EMPTY);

    PlacedWineBlockEntity(BlockPos pos, BlockState state) {
        super(ItalianDelightPort.placedWineType(), pos, state);
    }

    /**
     * Reads the vintage from the stored bottle; an empty slot is passed straight to
     * WineVintage.read.
     */
    public OptionalLong vintage() {
        return WineVintage.read(items.get(0));
    }

    /** The stored bottle's custom name, or null if it has none. */
    public Component customName() {
        return items.get(0).get(DataComponents.CUSTOM_NAME);
    }

    static void store(Level level, BlockPos pos, ItemStack stack) {
        if (level.isClientSide() || !(level.getBlockEntity(pos) instanceof PlacedWineBlockEntity wine)) return;
        // Stores a single item no matter how large the given stack is.
        wine.items.set(0, stack.copyWithCount(1));
        wine.setChanged();
    }

    /**
     * Swaps the fallback for the stored stack when both are the same item, keeping the fallback's
     * count; a fallback of one bottle returns the stored bottle with count 1 and its components.
     */
    static ItemStack restore(BlockEntity entity, ItemStack fallback) {
        if (entity instanceof PlacedWineBlockEntity wine && wine.items.get(0).is(fallback.getItem())) {
            return wine.items.get(0).copyWithCount(fallback.getCount());
        }
        return fallback;
    }

    static ItemStack contents(Level level, BlockPos pos) {
        return level.getBlockEntity(pos) instanceof PlacedWineBlockEntity wine
                ? wine.items.get(0)
                : ItemStack.EMPTY;
    }

    @Override
    protected void saveAdditional(ValueOutput out) {
        super.saveAdditional(out);
        ContainerHelper.saveAllItems(out, items);
    }

    @Override
    protected void loadAdditional(ValueInput in) {
        super.loadAdditional(in);
        // Cleared first so that saved data with no stored item leaves the slot empty rather than
        // keeping the previous bottle.
        items.clear();
        ContainerHelper.loadAllItems(in, items);
    }
}
