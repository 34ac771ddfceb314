/* Stand-in for the camera's render state (Minecraft): nothing read from it here. */
package net.minecraft.client.renderer.state.level;

public class CameraRenderState {
}
