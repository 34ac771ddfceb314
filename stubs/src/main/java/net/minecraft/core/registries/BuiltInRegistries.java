/* Stand-in for Minecraft's BuiltInRegistries: the game's registries, ITEM and BLOCK defaulted to air. */
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * None of these is ever frozen here, while Minecraft freezes its built-in registries after
 * bootstrap.
 */
public final class BuiltInRegistries {
    private static final Identifier AIR = Identifier.withDefaultNamespace("air");
    public static final Registry<Item> ITEM = new Registry<>(AIR);
    public static final Registry<Block> BLOCK = new Registry<>(AIR);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new Registry<>(null);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(null);
    public static final Registry<MobEffect> MOB_EFFECT = new Registry<>(null);

    private BuiltInRegistries() {
    }
}
