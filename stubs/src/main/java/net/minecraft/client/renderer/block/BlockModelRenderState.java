/* Stand-in for a resolved block model (Minecraft): the state to draw, submitted with a pose and light. */
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.level.block.state.BlockState;

public class BlockModelRenderState {
    BlockState state;

    public void clear() {
        state = null;
    }

    public boolean isEmpty() {
        return state == null;
    }

    public void submit(PoseStack pose, SubmitNodeCollector collector, int lightCoords, int overlayCoords,
                       int outlineColor) {
        if (state != null) collector.submitBlock(pose, state, lightCoords, overlayCoords, outlineColor);
    }
}
