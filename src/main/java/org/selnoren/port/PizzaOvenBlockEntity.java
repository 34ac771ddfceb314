/*
 * Runs a three-slot oven that turns raw pizzas into cooked ones over a constant 500 ticks while
 * burning fuel from an item tag. The static tick method drives everything on the server: it counts
 * down burn time, takes one fuel item when the fire is out and something can cook, advances or
 * decays cook progress, and keeps the block's LIT property in step. Slot 0 holds the input, slot 1
 * the fuel and slot 2 the output; the container, face and menu methods all follow that layout, and
 * dataAccess exposes the timers to the menu.
 */
package org.selnoren.port;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.Clearable;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CookingFuel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/** The wood-fired oven brain: smelts raw pizzas using fuels from the wood oven fuel tag. */
public final class PizzaOvenBlockEntity extends BlockEntity implements WorldlyContainer, MenuProvider, Clearable {
    /**
     * Items must both carry this tag and have a cooking-fuel component to count as fuel; see
     * isWoodFuel.
     */
    private static final TagKey<Item> WOOD_FUELS = TagKey.create(Registries.ITEM,
            Identifier.fromNamespaceAndPath("italian_delight", "wood_oven_fuels"));

    /**
     * Slot 0 is the raw pizza, slot 1 the fuel and slot 2 the cooked result.
     */
    private final NonNullList<ItemStack> items = NonNullList.withSize(3, ItemStack.EMPTY);
    /**
     * Ticks of burn left; when it reaches zero, tick tries to take a new fuel item.
     */
    private int litTime = 0;
    /**
     * Burn length of the last fuel item consumed, exposed to the menu alongside litTime and only
     * written when fuel is taken.
     */
    private int litDuration = 0;
    /**
     * Progress toward COOK_TOTAL; it rises by one per lit tick and falls by two when the oven
     * cannot cook.
     */
    private int cookTime = 0;

    public static final int COOK_TOTAL = 500;
    private static final int[] SLOTS_UP = { 0 };
    private static final int[] SLOTS_DOWN = { 2 };
    private static final int[] SLOTS_SIDE = { 1 };

    /**
     * The index order 0 to 3 is the contract with the menu; index 3 is the constant total, and
     * writes to it are ignored.
     */
    private final ContainerData dataAccess = new ContainerData() {
        @Override public int get(int index) {
            return switch (index) {
                case 0 -> litTime;
                case 1 -> litDuration;
                case 2 -> cookTime;
                case 3 -> COOK_TOTAL;
                default -> 0;
            };
        }
        @Override public void set(int index, int value) {
            switch (index) {
                case 0 -> litTime = value;
                case 1 -> litDuration = value;
                case 2 -> cookTime = value;
                default -> { }
            }
        }
        @Override public int getCount() { return 4; }
    };

    public PizzaOvenBlockEntity(BlockPos pos, BlockState state) {
        super(ItalianDelightPort.OVEN_TYPE, pos, state);
    }

    /**
     * Registry id as text, or an empty string for an empty stack so that cooked finds no recipe.
     */
    private static String key(ItemStack stack) {
        return stack.isEmpty() ? "" : BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
    }

    /**
     * Constant recipe table from input id to output id; any other id, including the empty key,
     * yields an empty string, which means not cookable.
     */
    private static String cooked(String input) {
        return switch (input) {
            case "italian_delight:raw_margherita" -> "italian_delight:pizza_margehrita";
            case "italian_delight:raw_diavola" -> "italian_delight:pizza_diavola";
            case "italian_delight:raw_mushroom_pizza" -> "italian_delight:mushroom_pizza";
            case "italian_delight:raw_dante_special" -> "italian_delight:dantes_spacial";
            case "italian_delight:pizza_al_prosciutto" -> "italian_delight:ham_pizza";
            default -> "";
        };
    }

    public static boolean isRawPizza(ItemStack stack) {
        return !cooked(key(stack)).isEmpty();
    }

    public static boolean isWoodFuel(Level level, ItemStack stack) {
        return stack.is(WOOD_FUELS) && stack.has(DataComponents.COOKING_FUEL);
    }

    /**
     * Returns burn ticks, or 0 when the stack is not an accepted fuel. The burn time is resolved
     * through a loot context that describes this oven as the container being processed, placed at
     * the centre of its block.
     */
    private int fuelValue(ServerLevel level, ItemStack stack) {
        if (!isWoodFuel(level, stack)) return 0;
        CookingFuel fuel = stack.get(DataComponents.COOKING_FUEL);
        if (fuel == null) return 0;
        LootParams params = new LootParams.Builder(level)
                .withParameter(LootContextParams.BLOCK_STATE, getBlockState())
                .withParameter(LootContextParams.BLOCK_ENTITY, this)
                .withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(worldPosition))
                .withParameter(LootContextParams.CONTAINER, this)
                .create(LootContextParamSets.CONTAINER_PROCESS);
        return fuel.burnTime().get(new LootContext.Builder(params).create(Optional.empty()), 0);
    }

    /**
     * Cooking is possible only when the input has a recipe and the output slot is empty or holds
     * the same item with room to spare; for example 63 in a 64-stack passes, while 64 blocks.
     */
    private boolean canSmelt() {
        if (items.get(0).isEmpty()) return false;
        String outId = cooked(key(items.get(0)));
        if (outId.isEmpty()) return false;
        ItemStack out = items.get(2);
        if (out.isEmpty()) return true;
        ItemStack result = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(outId)));
        return ItemStack.isSameItemSameComponents(out, result) && out.getCount() < out.getMaxStackSize();
    }

    /**
     * Expects canSmelt to have just passed, since it grows the output without checking stack size.
     * Each call turns exactly one input item into one output item.
     */
    private void smeltOne() {
        String outId = cooked(key(items.get(0)));
        if (outId.isEmpty()) return;
        ItemStack result = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(outId)));
        if (items.get(2).isEmpty()) {
            items.set(2, result);
        } else {
            items.get(2).grow(1);
        }
        items.get(0).shrink(1);
        // Replaces the used-up stack with the shared EMPTY instance.
        if (items.get(0).isEmpty()) items.set(0, ItemStack.EMPTY);
    }

    /**
     * Server-side tick; on clients it returns at once. Order matters: burn time is decremented
     * before the refuel check, so fuel burning down from 1 to 0 is replaced in the same tick
     * without a gap in cooking.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, PizzaOvenBlockEntity oven) {
        if (!(level instanceof ServerLevel serverLevel)) return;
        // These snapshots let the end of tick mark the entity dirty only when a timer actually
        // moved.
        int previousLitTime = oven.litTime;
        int previousCookTime = oven.cookTime;
        if (oven.litTime > 0) oven.litTime--;

        // Fuel is taken only when something can cook, so an idle oven never burns its fuel.
        if (oven.litTime == 0 && oven.canSmelt()) {
            ItemStack fuel = oven.items.get(1);
            int fuelVal = oven.fuelValue(serverLevel, fuel);
            if (fuelVal > 0) {
                oven.litTime = fuelVal;
                oven.litDuration = fuelVal;
                // One item is consumed per burn; a stack whose value comes out as 0 stays in the
                // slot.
                fuel.shrink(1);
                if (fuel.isEmpty()) oven.items.set(1, ItemStack.EMPTY);
            }
        }

        if (oven.litTime > 0 && oven.canSmelt()) {
            oven.cookTime++;
            // At 500 ticks one pizza is made, and progress restarts from 0 for the next.
            if (oven.cookTime >= COOK_TOTAL) {
                oven.cookTime = 0;
                oven.smeltOne();
            }
        } else if (oven.cookTime > 0) {
            oven.cookTime = Math.max(0, oven.cookTime - 2);
        }

        boolean lit = oven.litTime > 0;
        // Writes the block state only when LIT changes; UPDATE_ALL updates neighbours and sends the
        // change to clients.
        if (state.getValue(PizzaOvenBlock.LIT) != lit) {
            level.setBlock(pos, state.setValue(PizzaOvenBlock.LIT, lit), Block.UPDATE_ALL);
        }
        // A finished smelt resets cookTime, so the item change it makes is saved through this
        // check too.
        if (oven.litTime != previousLitTime || oven.cookTime != previousCookTime) {
            oven.setChanged();
        }
    }

    public int getContainerSize() { return items.size(); }
    public boolean isEmpty() { return items.stream().allMatch(ItemStack::isEmpty); }
    public ItemStack getItem(int slot) { return items.get(slot); }
    /**
     * Marks the oven dirty only when something was actually removed.
     */
    public ItemStack removeItem(int slot, int amount) {
        ItemStack stack = ContainerHelper.removeItem(items, slot, amount);
        if (!stack.isEmpty()) setChanged();
        return stack;
    }
    /**
     * Takes the whole stack without calling setChanged.
     */
    public ItemStack removeItemNoUpdate(int slot) {
        return ContainerHelper.takeItem(items, slot);
    }
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
        setChanged();
    }
    public boolean stillValid(Player player) {
        return Container.stillValidBlockEntity(this, player);
    }
    /**
     * Empties every slot but keeps the three-slot size; the timers keep their values.
     */
    public void clearContent() { items.clear(); }

    /**
     * Automation sees the input from above, the output from below and the fuel from any side.
     */
    public int[] getSlotsForFace(Direction side) {
        return side == Direction.DOWN ? SLOTS_DOWN : side == Direction.UP ? SLOTS_UP : SLOTS_SIDE;
    }

    public boolean canPlaceItemThroughFace(int slot, ItemStack stack, @Nullable Direction dir) {
        return canPlaceItem(slot, stack);
    }

    /**
     * Extraction is allowed from the output and fuel slots, never from the input.
     */
    public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction dir) {
        return slot == 2 || slot == 1;
    }

    /**
     * Insertion checks cover the input and fuel slots only; the output slot refuses everything.
     */
    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        return switch (slot) {
            case 0 -> isRawPizza(stack);
            case 1 -> isWoodFuel(level, stack);
            default -> false;
        };
    }

    public Component getDisplayName() { return Component.translatable("block.italian_delight.wood_oven"); }

    @Nullable
    public AbstractContainerMenu createMenu(int syncId, Inventory playerInventory, Player player) {
        // The menu receives the live dataAccess, so it reads and writes these timers directly.
        return new PizzaOvenMenu(syncId, playerInventory, this, dataAccess);
    }

    @Override
    protected void saveAdditional(ValueOutput out) {
        // The keys lit, litdur and cook must match those read in loadAdditional.
        super.saveAdditional(out);
        ContainerHelper.saveAllItems(out, items);
        out.putInt("lit", litTime);
        out.putInt("litdur", litDuration);
        out.putInt("cook", cookTime);
    }

    @Override
    protected void loadAdditional(ValueInput in) {
        super.loadAdditional(in);
        ContainerHelper.loadAllItems(in, items);
        // Missing keys fall back to 0, leaving the oven unlit with no progress.
        litTime = in.getIntOr("lit", 0);
        litDuration = in.getIntOr("litdur", 0);
        cookTime = in.getIntOr("cook", 0);
    }
}
