/* Stand-in for model baking (Minecraft with Fabric's model loading): bake hands a model to the
   after-bake modifiers that ModelLoadingPlugins registered and returns what they make of it. */
package net.minecraft.client.resources.model;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelModifier;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.resources.Identifier;

public final class ModelBakery {
    public static final Event<ModelModifier.AfterBake> AFTER_BAKE = EventFactory.createArrayBacked(
            ModelModifier.AfterBake.class, modifiers -> (model, context) -> {
                for (ModelModifier.AfterBake modifier : modifiers) {
                    model = modifier.modifyModelAfterBake(model, context);
                }
                return model;
            });

    public static BakedModel bake(BakedModel model, ModelResourceLocation topLevelId, Identifier resourceId) {
        return AFTER_BAKE.invoker().modifyModelAfterBake(model, new ModelModifier.AfterBake.Context() {
            @Override public ModelResourceLocation topLevelId() { return topLevelId; }
            @Override public Identifier resourceId() { return resourceId; }
        });
    }
}
