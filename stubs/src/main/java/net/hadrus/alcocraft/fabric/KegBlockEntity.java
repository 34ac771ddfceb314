/*
 * Stand-in for Alcocraft's KegBlockEntity (Alcocraft): a finished brew (one-based beerIndex, 0 for
 * empty) and its servings, poured into mugs, saved and loaded.
 */
package net.hadrus.alcocraft.fabric;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class KegBlockEntity extends BlockEntity {
    private int beerIndex;
    private int servings;

    public KegBlockEntity(BlockPos pos, BlockState state) {
        this(AlcoCraftFabric.KEG, pos, state);
    }

    protected KegBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /** The keg's own capacity, whatever maximumServings reports. */
    int capacity() {
        return 4;
    }

    public int maximumServings() {
        return capacity();
    }

    public void finishBrew(int index) {
        beerIndex = index;
        servings = maximumServings();
        setChanged();
    }

    private String brew() {
        return beerIndex > 0 && beerIndex <= BrewingRecipes.ALL.length
                ? BrewingRecipes.ALL[beerIndex - 1].name() : null;
    }

    /** One mug of the brew, or empty when there is none. */
    ItemStack pourMug() {
        Item beer = brew() == null ? null : AlcoCraftFabric.BEERS.get(brew());
        if (beer == null || servings <= 0) return ItemStack.EMPTY;
        if (--servings == 0) beerIndex = 0;
        setChanged();
        return new ItemStack(beer);
    }

    public String status() {
        return brew() == null ? "The keg is empty." : brew() + ": " + servings + " mugs remaining.";
    }

    @Override
    protected void saveAdditional(ValueOutput out) {
        super.saveAdditional(out);
        out.putInt("beerIndex", beerIndex);
        out.putInt("servings", servings);
    }

    @Override
    protected void loadAdditional(ValueInput in) {
        super.loadAdditional(in);
        beerIndex = in.getIntOr("beerIndex", 0);
        servings = Math.min(in.getIntOr("servings", 0), capacity());
    }
}
