/*
 * Stand-in for Alcocraft's AgingBarrelBlockEntity (Alcocraft): a batch of vessels of one aging
 * recipe, ready once the recipe's days have passed since the last vessel went in.
 */
package net.hadrus.alcocraft.fabric;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class AgingBarrelBlockEntity extends BlockEntity {
    final List<ItemStack> bottledDrinks = new ArrayList<>();
    private AgingRecipes.Recipe recipe;
    private long startDay;

    public AgingBarrelBlockEntity(BlockPos pos, BlockState state) {
        super(AlcoCraftFabric.AGING_BARREL, pos, state);
    }

    /** Shelves count vessels like offered; false for another recipe's batch or past capacity. */
    boolean putBottles(AgingRecipes.Recipe recipe, ItemStack offered, int count) {
        if (!bottledDrinks.isEmpty() && this.recipe != recipe
                || bottledDrinks.size() + count > recipe.capacity()) {
            return false;
        }
        this.recipe = recipe;
        for (int i = 0; i < count; i++) bottledDrinks.add(offered.copyWithCount(1));
        startDay = day();
        setChanged();
        return true;
    }

    /** Takes one vessel of stack; gives what slot 0 then shows, or empty when refused. */
    ItemStack deposit(ItemStack stack) {
        AgingRecipes.Recipe found = AgingRecipes.find(stack);
        if (found == null || !putBottles(found, stack, 1)) return ItemStack.EMPTY;
        return stack.copyWithCount(bottledDrinks.size());
    }

    boolean ready() {
        return !bottledDrinks.isEmpty() && day() - startDay >= recipe.days();
    }

    /** Takes out one vessel as its aged output, keeping its custom data. */
    ItemStack takeAged() {
        ItemStack vessel = bottledDrinks.remove(0);
        ItemStack aged = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(recipe.output())));
        if (vessel.has(DataComponents.CUSTOM_DATA)) {
            aged.set(DataComponents.CUSTOM_DATA, vessel.get(DataComponents.CUSTOM_DATA));
        }
        setChanged();
        return aged;
    }

    private long day() {
        return Math.floorDiv(level.getOverworldClockTime(), 24000L);
    }
}
