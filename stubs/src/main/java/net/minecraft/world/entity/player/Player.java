/*
 * Stand-in for Minecraft's Player: inventory, abilities, food, the open menu, and the overlay
 * messages and dropped stacks kept in lists the tests can read.
 */
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Prediction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private ItemStack offhand = ItemStack.EMPTY;
    private int containerCounter;
    public AbstractContainerMenu containerMenu;
    public final List<Component> overlayMessages = new ArrayList<>();
    public final List<ItemStack> dropped = new ArrayList<>();

    protected Player(Level level) {
        super(level);
    }

    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public FoodData getFoodData() { return foodData; }
    public boolean isSpectator() { return false; }
    @Override public boolean hasInfiniteMaterials() { return abilities.instabuild; }

    @Override public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelectedItem() : offhand;
    }

    @Override public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.setSelectedItem(stack);
        else offhand = stack;
    }

    public void sendOverlayMessage(Component message) { overlayMessages.add(message); }

    /**
     * Only records the stack; the game spawns it as an item entity.
     */
    public void drop(ItemStack stack, boolean includeThrowerName, Prediction prediction) {
        if (!stack.isEmpty()) dropped.add(stack);
    }

    public OptionalInt openMenu(MenuProvider provider) {
        // The id keeps rising here, while the game cycles it from 1 to 100 and closes any open
        // menu first.
        AbstractContainerMenu menu = provider == null ? null : provider.createMenu(++containerCounter, inventory, this);
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        return OptionalInt.of(menu.containerId);
    }
}
