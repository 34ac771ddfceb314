/* Stand-in for Fabric's model loading plugins (Fabric API): a plugin adds its modifiers to the
   stand-in ModelBakery when registered. */
package net.fabricmc.fabric.api.client.model.loading.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.resources.model.ModelBakery;

@FunctionalInterface
public interface ModelLoadingPlugin {
    static void register(ModelLoadingPlugin plugin) {
        plugin.onInitializeModelLoader(() -> ModelBakery.AFTER_BAKE);
    }

    void onInitializeModelLoader(Context pluginContext);

    interface Context {
        Event<ModelModifier.AfterBake> modifyModelAfterBake();
    }
}
