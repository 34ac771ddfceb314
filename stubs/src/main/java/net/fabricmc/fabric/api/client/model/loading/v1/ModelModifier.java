/* Stand-in for Fabric's model modifiers (Fabric API): the after-bake hook and what it is told. */
package net.fabricmc.fabric.api.client.model.loading.v1;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.Identifier;

public final class ModelModifier {
    @FunctionalInterface
    public interface AfterBake {
        BakedModel modifyModelAfterBake(BakedModel model, Context context);

        interface Context {
            ModelResourceLocation topLevelId();

            Identifier resourceId();
        }
    }
}
