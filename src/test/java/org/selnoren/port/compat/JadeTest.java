/*
 * Jade (job 17): a placed wine's name and vintage go through the codec to the tooltip, then its
 * servings and effects; a rack shows the aimed compartment and its count.
 */
package org.selnoren.port.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.impl.launch.StandInHost;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.selnoren.port.ItalianDelightPort;
import org.selnoren.port.WineBottleBlock;
import org.selnoren.port.WineDrinkItem;
import org.selnoren.port.WineRackBlockEntity;
import snownee.jade.impl.JadeHost;

/**
 * JUnit makes a new instance for each test, so each test gets its own server overworld and effects
 * list.
 */
class JadeTest {
    private static final BlockPos POS = new BlockPos(0, 1, 0);
    private final ServerLevel level = new MinecraftServer().overworld();
    /**
     * The rosewine helper fills this list, and it becomes the expected tail of each wine tooltip.
     */
    private final List<String> effects = new ArrayList<>();

    @BeforeAll
    static void start() {
        StandInHost.start();
    }

    private static Identifier id(String name) {
        return Identifier.fromNamespaceAndPath("italian_delight", name);
    }

    private ItemStack rosewine(String name, long vintage) {
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(id("rosewine")));
        // A negative vintage stores none. Otherwise the day is kept as a long in the stack's
        // custom data.
        if (vintage >= 0) CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putLong("italian_delight_vintage", vintage));
        if (name != null) stack.set(DataComponents.CUSTOM_NAME, Component.literal(name));
        effects.clear();
        ((WineDrinkItem) stack.getItem()).appendServingEffects(line -> effects.add(line.getString()));
        return stack;
    }

    private static BlockHitResult front(double horizontal, double vertical) {
        // The hit lies on the north face: z is -0.5 from the centre, horizontal moves along x and
        // vertical moves up or down.
        return new BlockHitResult(Vec3.atCenterOf(POS).add(horizontal, vertical, -0.5), Direction.NORTH, POS, false);
    }

    private List<String> tooltip(BlockHitResult hit, String... first) {
        List<String> lines = JadeHost.tooltip(level, POS, hit).stream().map(Component::getString).toList();
        // The leading lines must match exactly. The rest is returned for comparison with the
        // effect lines or with nothing.
        assertEquals(List.of(first), lines.subList(0, first.length));
        return lines.subList(first.length, lines.size());
    }

    private void place(ItemStack stack) {
        Block block = BuiltInRegistries.BLOCK.getValue(id("bottle_rosewine"));
        level.setBlock(POS, block.defaultBlockState(), Block.UPDATE_ALL);
        // setPlacedBy is called directly with no placer, storing the stack just as placing it
        // would.
        block.setPlacedBy(level, POS, level.getBlockState(POS), null, stack);
    }

    @Test
    void placedWineAndRackTooltips() {
        // The clock is on day 10, so a vintage of day 3 reads as aged 10 - 3 = 7 days.
        level.setOverworldClockTime(10 * 24_000 + 5);
        place(rosewine("Nonna's", 3));
        assertEquals(effects, tooltip(front(0, 0), "Contents: Nonna's", "Vintage: day 3", "Aged 7 days", "Servings: 2/2"));

        level.setBlock(POS, BuiltInRegistries.BLOCK.getValue(id("oak_wine_rack")).defaultBlockState(), Block.UPDATE_ALL);
        WineRackBlockEntity rack = (WineRackBlockEntity) level.getBlockEntity(POS);
        // Compartments 0 and 2 are filled, which gives "Bottles: 2/4" in every rack tooltip below.
        rack.insert(0, rosewine(null, 3));
        rack.insert(2, new ItemStack(ItalianDelightPort.EMPTY_WINE_BOTTLE));
        // The rack's wine has no custom name, so its contents line uses the item's hover name.
        String wine = "Contents: " + rack.bottle(0).getHoverName().getString();
        assertEquals(effects, tooltip(front(0, 0.3), wine, "Vintage: day 3", "Aged 7 days", "Servings: 2/2", "Bottles: 2/4"));
        // Aiming 0.3 to the side hits the empty compartment 1, which shows "Contents: Empty" and
        // no wine lines.
        assertEquals(List.of(), tooltip(front(0.3, 0), "Contents: Empty", "Bottles: 2/4"));
        // At 0.46 to the side only the bottle count is shown.
        assertEquals(List.of(), tooltip(front(0.46, 0), "Bottles: 2/4"));
    }

    @Test
    void neitherNameNorVintageSendsNothing() {
        place(rosewine(null, -1));
        // The bottle's SERVINGS is set to 1 after placement, which the tooltip must report as 1/2.
        level.setBlock(POS, level.getBlockState(POS).setValue(WineBottleBlock.SERVINGS, 1), Block.UPDATE_ALL);
        // With no custom name and no vintage, the server sends no data.
        assertTrue(JadeHost.serverData(level, POS, front(0, 0)).isEmpty());
        assertEquals(effects, tooltip(front(0, 0), "Servings: 1/2"));
    }
}
