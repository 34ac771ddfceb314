/* Stand-in for the frame's draw queue (Minecraft): records each submitted block model with its pose. */
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.state.BlockState;

import org.joml.Matrix4f;

public class SubmitNodeCollector {
    public record Submitted(BlockState state, Matrix4f pose, int light, int overlay) {}

    public final List<Submitted> submitted = new ArrayList<>();

    public void submitBlock(PoseStack pose, BlockState state, int lightCoords, int overlayCoords,
                            int outlineColor) {
        submitted.add(new Submitted(state, new Matrix4f(pose.last().pose()), lightCoords, overlayCoords));
    }
}
