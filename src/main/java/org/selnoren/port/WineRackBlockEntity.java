/*
 * Holds the four bottles of a wine rack, one per compartment (0=top, 1=right, 2=bottom, 3=left).
 * Every change is saved and sent to clients, and the update tag carries the bottles so the
 * renderer and Jade see them.
 */
package org.selnoren.port;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class WineRackBlockEntity extends BlockEntity {
	private final NonNullList<ItemStack> bottles = NonNullList.withSize(WineRackBlock.CAPACITY, ItemStack.EMPTY);

	public WineRackBlockEntity(BlockPos pos, BlockState state) {
		super(ItalianDelightPort.rackType(), pos, state);
	}

	public ItemStack bottle(int slot) {
		return bottles.get(slot);
	}

	/** Takes the bottle out, leaving the compartment empty. */
	public ItemStack remove(int slot) {
		ItemStack bottle = ContainerHelper.takeItem(bottles, slot);
		changed();
		return bottle;
	}

	public void insert(int slot, ItemStack stack) {
		bottles.set(slot, stack);
		changed();
	}

	/** How many compartments hold a bottle. */
	public int occupied() {
		return (int) bottles.stream().filter(stack -> !stack.isEmpty()).count();
	}

	private void changed() {
		setChanged();
		if (level != null) level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
	}

	@Override
	public ClientboundBlockEntityDataPacket getUpdatePacket() {
		return ClientboundBlockEntityDataPacket.create(this);
	}

	@Override
	public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
		return saveWithoutMetadata(registries);
	}

	@Override
	protected void saveAdditional(ValueOutput out) {
		super.saveAdditional(out);
		ContainerHelper.saveAllItems(out, bottles);
	}

	@Override
	protected void loadAdditional(ValueInput in) {
		super.loadAdditional(in);
		// Cleared first so compartments missing from the saved data end up empty.
		bottles.clear();
		ContainerHelper.loadAllItems(in, bottles);
	}
}
