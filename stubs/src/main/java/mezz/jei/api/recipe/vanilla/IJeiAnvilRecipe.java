/* Stand-in for JEI's IJeiAnvilRecipe (JEI): an anvil recipe's outputs. */
package mezz.jei.api.recipe.vanilla;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public interface IJeiAnvilRecipe {
    List<ItemStack> getOutputs();
}
