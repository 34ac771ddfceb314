/* Stand-in for Minecraft's ClientboundBlockEntityDataPacket: a block entity's update tag sent to the client. */
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class ClientboundBlockEntityDataPacket {
    private final BlockPos pos;
    private final CompoundTag tag;

    private ClientboundBlockEntityDataPacket(BlockPos pos, CompoundTag tag) {
        this.pos = pos;
        this.tag = tag;
    }

    public static ClientboundBlockEntityDataPacket create(BlockEntity entity) {
        // This passes a null registry provider, where Minecraft passes the level's registries.
        return new ClientboundBlockEntityDataPacket(entity.getBlockPos(), entity.getUpdateTag(null));
    }

    public BlockPos getPos() { return pos; }
    public CompoundTag getTag() { return tag; }
}
