/*
 * Draws the bottles stored in a wine rack, each laid on its side in its own compartment. Jade-free
 * client code: extractRenderState copies the rack's facing and resolves one block model per slot
 * into a reusable State, and submit later draws only the filled slots from that snapshot. A slot's
 * model comes from the stored item's block, and a bottle block's servings are set from the item's
 * damage. positionBottle builds each slot's transform, so the same State can be drawn with nothing
 * read back from the block entity.
 */
package org.selnoren.port.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.Arrays;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.BlockModelRenderState;
import net.minecraft.client.renderer.block.BlockModelResolver;
import net.minecraft.client.renderer.block.model.BlockDisplayContext;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.selnoren.port.WineBottleBlock;
import org.selnoren.port.WineRackBlock;
import org.selnoren.port.WineRackBlockEntity;
import org.joml.Matrix4f;

/**
 * Draws up to four bottles inside a wine rack, one per compartment.
 */
public final class WineRackRenderer implements BlockEntityRenderer<WineRackBlockEntity, WineRackRenderer.State> {
    /**
     * Fills a BlockModelRenderState from a block state; taken once from the renderer context and
     * reused for every slot of every rack.
     */
    private final BlockModelResolver models;
    /**
     * One display context shared by all model updates this renderer makes.
     */
    private final BlockDisplayContext display = BlockDisplayContext.create();

    public WineRackRenderer(BlockEntityRendererProvider.Context context) {
        models = context.blockModelResolver();
    }

    /**
     * Snapshot reused across frames; array index equals compartment slot, four slots per rack.
     */
    public static final class State extends BlockEntityRenderState {
        final BlockModelRenderState[] bottles = new BlockModelRenderState[WineRackBlock.CAPACITY];
        Direction front;

        State() {
            // Entries are created up front so extract and submit never meet a null slot.
            Arrays.setAll(bottles, slot -> new BlockModelRenderState());
        }
    }

    @Override
    public State createRenderState() {
        return new State();
    }

    @Override
    public void extractRenderState(WineRackBlockEntity rack, State state, float partialTick,
            Vec3 camera, ModelFeatureRenderer.CrumblingOverlay breaking) {
        BlockEntityRenderer.super.extractRenderState(rack, state, partialTick, camera, breaking);
        // Facing is copied here because submit only sees the State, not the block entity.
        state.front = rack.getBlockState().getValue(WineRackBlock.FACING);
        for (int slot = 0; slot < state.bottles.length; slot++) {
            BlockModelRenderState render = state.bottles[slot];
            // The State is reused, so without this clear a bottle taken out since the last frame
            // would still be drawn.
            render.clear();
            BlockState bottle = blockModel(rack, slot);
            // A null model leaves the slot cleared, which makes submit skip it.
            if (bottle != null) models.update(render, bottle, display);
        }
    }

    @Override
    public void submit(State state, PoseStack pose, SubmitNodeCollector collector, CameraRenderState camera) {
        for (int slot = 0; slot < state.bottles.length; slot++) {
            if (state.bottles[slot].isEmpty()) continue;
            // Push and pop keep each slot's transform separate so offsets never add up across
            // slots.
            pose.pushPose();
            positionBottle(pose, state.front, slot);
            // Drawn with the rack's light and no damage overlay.
            state.bottles[slot].submit(pose, collector, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
            pose.popPose();
        }
    }

    /**
     * Turns the stored stack into a block state to draw, or null for an empty stack or a non-block
     * item. For a block with SERVINGS, damage 0 gives 2 and any other damage gives 1, so a used
     * bottle shows as partly drunk.
     */
    private static BlockState blockModel(WineRackBlockEntity rack, int slot) {
        ItemStack stack = rack.bottle(slot);
        if (stack.isEmpty() || !(stack.getItem() instanceof BlockItem item)) return null;
        BlockState state = item.getBlock().defaultBlockState();
        if (state.hasProperty(WineBottleBlock.SERVINGS)) {
            state = state.setValue(WineBottleBlock.SERVINGS, stack.getDamageValue() == 0 ? 2 : 1);
        }
        return state;
    }

    private static void positionBottle(PoseStack pose, Direction front, int slot) {
        // Moves the origin to the block centre so the facing rotation pivots there.
        pose.translate(0.5D, 0.5D, 0.5D);
        // Turn the local frame so that it follows the rack's facing.
        pose.mulPose(new Matrix4f().rotation(Axis.YN.rotationDegrees(front.toYRot() - 180.0F)));
        // Compartment offsets: slot 0 top, 1 one side, 2 bottom, 3 the other side.
        double right = slot == 1 ? 0.265D : slot == 3 ? -0.265D : 0.0D;
        double up = slot == 0 ? 0.265D : slot == 2 ? -0.265D : 0.0D;
        // Applied after the rotation, so offsets are in the rack's own frame; e.g. slot 2 gives
        // (0, -0.265, 0.375).
        pose.translate(right, up, 0.375D);
        // Lay the bottle model on its side and shrink it to fit the compartment.
        pose.mulPose(new Matrix4f().rotation(Axis.XN.rotationDegrees(90.0F)));
        pose.scale(0.82F, 0.82F, 0.82F);
        // Slot 0 keeps the laid-down orientation; slots 1 to 3 are turned half a turn about the
        // model's own vertical axis.
        if (slot != 0) pose.mulPose(new Matrix4f().rotation(Axis.YP.rotationDegrees(180.0F)));
        // A block model spans 0 to 1, so shifting x and z by -0.5 centres it on the compartment
        // point while its base stays at y 0.
        pose.translate(-0.5D, 0.0D, -0.5D);
    }
}
