/* Stand-in for JEI's IJeiAnvilRecipe (JEI): an anvil recipe's left and right inputs and outputs. */
package mezz.jei.api.recipe.vanilla;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public interface IJeiAnvilRecipe {
    List<ItemStack> getLeftInputs();

    List<ItemStack> getRightInputs();

    List<ItemStack> getOutputs();
}
