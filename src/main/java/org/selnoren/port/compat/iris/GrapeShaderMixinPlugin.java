/*
 * Gates the grape world-settings mixin so that it is applied only when Fabric reports the "iris"
 * mod as loaded and the target is the expected Iris class. Every other mixin in the config passes
 * through unchanged. Mixin calls onLoad once, then shouldApplyMixin for each mixin and target
 * pair, then preApply and postApply around each application. Here those hooks only log. Returning
 * null from getRefMapperConfig and getMixins adds no refmap or mixins beyond what the config
 * declares.
 */
package org.selnoren.port.compat.iris;

import java.util.List;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

public final class GrapeShaderMixinPlugin implements IMixinConfigPlugin {
    private static final String TAG = "[Italian Delight/Iris/26.2] ";
    private static final String TARGET = "net.irisshaders.iris.shaderpack.materialmap.WorldRenderingSettings";

    @Override public void onLoad(String mixinPackage) {
        System.out.println(TAG + "main Mixin plugin initialized for " + mixinPackage);
    }

    @Override public String getRefMapperConfig() { return null; }

    @Override public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // Only the grape mixin is gated. Because the match is on the name suffix, a class with
        // that simple name in any package is gated the same way.
        if (!mixinClassName.endsWith(".GrapeShaderWorldSettingsMixin")) return true;
        boolean iris;
        // If the loader lookup throws, the failure is logged and Iris is treated as absent, so the
        // mixin is skipped instead of failing startup.
        try { iris = FabricLoader.getInstance().isModLoaded("iris"); }
        catch (RuntimeException exception) {
            iris = false;
            System.out.println(TAG + "Iris detection failed: " + exception);
        }
        boolean expectedTarget = TARGET.equals(targetClassName);
        // Both checks must pass. For example, Iris loaded but a different target name gives
        // enabled=false.
        boolean enabled = iris && expectedTarget;
        System.out.println(TAG + "grape Mixin decision: Iris=" + iris
                + ", expectedTarget=" + expectedTarget + ", enabled=" + enabled);
        return enabled;
    }

    @Override public void acceptTargets(Set<String> mine, Set<String> other) {}
    @Override public List<String> getMixins() { return null; }

    @Override public void preApply(String target, ClassNode node, String mixin, IMixinInfo info) {
        if (mixin.endsWith(".GrapeShaderWorldSettingsMixin")) {
            System.out.println(TAG + "grape Mixin preApply: " + target);
        }
    }

    @Override public void postApply(String target, ClassNode node, String mixin, IMixinInfo info) {
        if (mixin.endsWith(".GrapeShaderWorldSettingsMixin")) {
            System.out.println(TAG + "grape Mixin postApply: " + target);
        }
    }
}
