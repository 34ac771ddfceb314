/*
 * The client side (jobs 2, 18 to 20): render layers and the rack renderer registered at the client's
 * start, bottles drawn in rack compartments, filled vessels' quads, wine tooltips under the hovered
 * slot, and the grape blocks' shader material with Iris.
 */
package org.selnoren.port.client;

import static org.junit.jupiter.api.Assertions.*;

import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;
import java.util.List;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.renderer.v1.Renderer;
import net.fabricmc.fabric.api.renderer.v1.RendererAccess;
import net.fabricmc.fabric.api.renderer.v1.material.*;
import net.fabricmc.fabric.api.renderer.v1.mesh.QuadEmitter;
import net.fabricmc.fabric.api.renderer.v1.model.ForwardingBakedModel;
import net.fabricmc.loader.impl.launch.StandInHost;
import net.irisshaders.iris.shaderpack.materialmap.WorldRenderingSettings;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.tooltip.DefaultTooltipPositioner;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.client.resources.model.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import org.joml.*;
import org.junit.jupiter.api.*;
import org.selnoren.port.*;
import org.selnoren.port.compat.iris.GrapeShaderMixinPlugin;

/**
 * The tests share one host started before all of them. Each test sets up its own levels, screens
 * or Iris state.
 */
class ClientTest {
    /**
     * These are the four grape block paths. They are checked for the cutout layer and for taking
     * wheat's shader id.
     */
    static final List<String> GRAPES = List.of("grape_crop", "white_grape_crop", "wild_grapes", "wild_white_grapes");

    @BeforeAll
    static void start() { StandInHost.start(); }

    /**
     * A path with a colon is parsed as it stands, as in "minecraft:bread". Otherwise the
     * italian_delight namespace is used.
     */
    static Identifier id(String path) { return Identifier.parse(path.contains(":") ? path : "italian_delight:" + path); }
    static Block block(String path) { return BuiltInRegistries.BLOCK.getValue(id(path)); }
    static ItemStack item(String path) { return new ItemStack(BuiltInRegistries.ITEM.getValue(id(path))); }

    @Test
    void clientStartSetsLayersAndRackRenderer() {
        for (String p : GRAPES) assertSame(RenderType.cutout(), BlockRenderLayerMap.INSTANCE.layer(block(p)));
        int vessels = 0;
        for (Block b : BuiltInRegistries.BLOCK) {
            Identifier key = BuiltInRegistries.BLOCK.getKey(b);
            // This matches any mod block whose path starts with glass_ or bottle_, so every placed
            // vessel must be in the translucent layer.
            if (key.getNamespace().equals("italian_delight") && key.getPath().matches("(glass|bottle)_.*")) {
                assertSame(RenderType.translucent(), BlockRenderLayerMap.INSTANCE.layer(b));
                vessels++;
            }
        }
        assertEquals(26, vessels); // 2 empty, 6 wines and 6 aged, glass and bottle
        assertNull(BlockRenderLayerMap.INSTANCE.layer(Blocks.AIR)); // every name was found
        // Creating a renderer for the rack entity type must yield the mod's WineRackRenderer.
        assertInstanceOf(WineRackRenderer.class, BlockEntityRenderers.create(ItalianDelightPort.rackType()));
    }

    @Test
    void rackDrawsFilledCompartmentsTurnedWithItsLight() {
        // The server player acts on a server level. The client level is a separate copy the
        // renderer reads.
        ServerPlayer player = new ServerPlayer(new MinecraftServer().overworld());
        ClientLevel level = new ClientLevel();
        // The client level is set so the renderer has a level to draw in. It is cleared later to
        // check that nothing is drawn then.
        Minecraft.getInstance().level = level;
        BlockPos pos = new BlockPos(3, 64, 5);
        BlockState state = block("oak_wine_rack").defaultBlockState().setValue(WineRackBlock.FACING, Direction.EAST);
        player.level().setBlock(pos, state, 3);
        level.setBlock(pos, state, 3);
        // The light stored for the position must reach each submitted bottle unchanged.
        level.light.put(pos, 0xA000B0);
        // The rack is taken from the client level, so it holds bottles only through the server's
        // block updates.
        WineRackBlockEntity rack = (WineRackBlockEntity) level.getBlockEntity(pos);
        ItemStack drunk = item("rosewine");
        // One serving is taken from the rosewine, so it should render with 1 serving while the
        // full spumante renders with 2.
        drunk.setDamageValue(1);
        // The player fills the server's rack; its block updates reach the client's copy.
        useRack(player, pos, item("spumante"), 0.3);
        // A vertical offset of +0.3 aims at the top compartment 0 and -0.3 at the bottom
        // compartment 2.
        useRack(player, pos, drunk, -0.3);
        SubmitNodeCollector out = new SubmitNodeCollector();
        BlockEntityRenderers.render(rack, out);
        // There is one submission per filled compartment; the empty compartments 1 and 3 submit
        // nothing.
        assertEquals(2, out.submitted.size());
        float[] up = {0.765F, 0.235F}; // compartments 0 and 2, turned to the east
        for (int i = 0; i < 2; i++) {
            SubmitNodeCollector.Submitted s = out.submitted.get(i);
            // Each compartment draws the placed bottle block of its wine, and the servings follow
            // 2 - i.
            assertSame(block(i == 0 ? "bottle_spumante" : "bottle_rosewine"), s.state().getBlock());
            assertEquals(2 - i, s.state().getValue(WineBottleBlock.SERVINGS));
            assertEquals(0xA000B0, s.light());
            // The base centre of the bottle model is put through the pose, which checks both the
            // compartment offset and the turn to the east.
            Vector3f base = s.pose().transformPosition(new Vector3f(0.5F, 0, 0.5F));
            assertTrue(base.equals(new Vector3f(0.125F, up[i], 0.5F), 1e-5F));
        }
        // Using the rack with an empty hand at the same heights takes both bottles back out.
        useRack(player, pos, ItemStack.EMPTY, 0.3);
        useRack(player, pos, ItemStack.EMPTY, -0.3);
        Minecraft.getInstance().level = null;
        out.submitted.clear();
        // The bottles are gone and the client level is unset, so the render must submit nothing.
        BlockEntityRenderers.render(rack, out);
        assertTrue(out.submitted.isEmpty());
    }

    static void useRack(ServerPlayer player, BlockPos pos, ItemStack held, double vertical) {
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        // Adding 0.5 on x from the centre puts the hit on the east face at the chosen height,
        // matching the rack facing east.
        player.gameMode.useItemOn(player, player.level(), held, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos).add(0.5, vertical, 0), Direction.EAST, pos, false));
    }

    static BakedQuad quad(String sprite) {
        return new BakedQuad(new TextureAtlasSprite(new SpriteContents(id(sprite))));
    }

    /**
     * The model gives five quads with no cull face and one cork quad on the UP face. Every other
     * face gets nothing.
     */
    static final BakedModel VESSEL = (state, face, random) -> face == null
            ? List.of(quad("block/id_wine_liquid_red"), quad("minecraft:block/glass"), quad("block/id_label_rose"),
                    quad("block/id_wine_label_paper"), quad("minecraft:block/id_bottle_cork"))
            : face == Direction.UP ? List.of(quad("block/id_bottle_cork")) : List.of();

    static BakedModel bake(String model, String resource) {
        // A null model or resource id is passed as null, so each argument can be tested alone.
        return ModelBakery.bake(VESSEL, model == null ? null : new ModelResourceLocation(id(model), ""),
                resource == null ? null : id(resource));
    }

    @Test
    void vesselQuadsGetCutoutOrTranslucent() {
        // A glass resource alone is enough to get a wrapping ForwardingBakedModel.
        assertInstanceOf(ForwardingBakedModel.class, bake(null, "glass_aged_spumante"));
        // The empty bottle, a minecraft-namespace glass and the rack model all come back unwrapped
        // as the same object, even when paired with a vessel resource.
        assertSame(VESSEL, bake("bottle_empty", null));
        assertSame(VESSEL, bake("minecraft:glass_rosewine", null));
        assertSame(VESSEL, bake("oak_wine_rack", "glass_rosewine"));
        ForwardingBakedModel model = (ForwardingBakedModel) bake("bottle_rosewine", null);
        // isVanillaAdapter being false makes the renderer call emitBlockQuads instead of reading
        // quads directly.
        assertFalse(model.isVanillaAdapter());
        QuadEmitter emitter = new QuadEmitter();
        model.emitBlockQuads(null, null, BlockPos.ZERO, RandomSource::create, () -> emitter);
        BlendMode c = BlendMode.CUTOUT, t = BlendMode.TRANSLUCENT;
        // Quads come out in model order, with the culled quad last. The mod's liquid, label, paper
        // and cork sprites are expected cutout, and both minecraft-namespace sprites translucent.
        assertEquals(List.of(c, t, c, c, t, c), emitter.emitted.stream().map(e -> e.material().blendMode()).toList());
        assertEquals(Direction.UP, emitter.emitted.get(5).cullFace());
        Renderer host = RendererAccess.INSTANCE.getRenderer();
        // The renderer is removed to test baking without it and is restored in finally so later
        // tests keep it.
        RendererAccess.INSTANCE.registerRenderer(null);
        try {
            assertSame(VESSEL, bake("bottle_rosewine", null)); // no renderer
        } finally {
            RendererAccess.INSTANCE.registerRenderer(host);
        }
    }

    static String tooltip(Screen screen, int mouseX, int mouseY, int height) {
        Minecraft.getInstance().gui.setScreen(screen);
        // The positioner is asked for a 320 by 240 screen and a tooltip 80 wide of the given
        // height. The result is returned as "x,y".
        Vector2ic v = DefaultTooltipPositioner.INSTANCE.positionTooltip(320, 240, mouseX, mouseY, 80, height);
        Minecraft.getInstance().gui.setScreen(null);
        return v.x() + "," + v.y();
    }

    static Screen screen(String item, int slotY) { // slot at 120, 50 + slotY
        Slot slot = new Slot(new SimpleContainer(1), 0, 20, slotY);
        slot.set(item(item));
        // An anonymous screen with an instance initializer sets the hovered slot and its offsets,
        // putting the slot's corner at 100 + 20, 50 + slotY.
        return new AbstractContainerScreen<>() {{ hoveredSlot = slot; leftPos = 100; topPos = 50; }};
    }

    @Test
    void wineTooltipCentredUnderHoveredSlot() {
        // The slot spans 120 to 136 across with its centre at 128. Centring the 80-wide tooltip
        // gives x 128 - 40 = 88.
        assertEquals("88,109", tooltip(screen("rosewine", 30), 125, 85, 30));
    }

    @Test
    void tooltipRules() {
        // The mouse at 119,79 and at 136,96 still counts as on the slot. Empty bottles and glasses
        // get the same placement as wine.
        assertEquals("88,109", tooltip(screen("empty_wine_bottle", 30), 119, 79, 30));
        assertEquals("88,109", tooltip(screen("empty_wine_glass", 30), 136, 96, 30));
        // The slot sits at y 200, so a 50-high tooltip below it would pass the bottom of the
        // 240-high screen.
        assertEquals("88,137", tooltip(screen("wine_glass_spumante", 150), 125, 205, 50)); // above
        // Items that are not wine, and air, keep the vanilla placement of mouse + 12 across and
        // mouse - 12 down: 125 + 12 = 137 and 85 - 12 = 73.
        assertEquals("137,73", tooltip(screen("minecraft:bread", 30), 125, 85, 30));
        assertEquals("137,73", tooltip(screen("minecraft:air", 30), 125, 85, 30));
        // The mouse at y 78 is above the slot, so even wine falls back to the vanilla placement:
        // 78 - 12 = 66.
        assertEquals("137,66", tooltip(screen("rosewine", 30), 125, 78, 30)); // off the slot
        assertEquals("137,73", tooltip(new Screen() {}, 125, 85, 30));
    }

    /**
     * A zero argument leaves that block out of the map. The map handed to Iris is returned so the
     * test can read the ids the grapes received.
     */
    static Object2IntOpenHashMap<BlockState> install(int wheat, int grass) {
        Object2IntOpenHashMap<BlockState> ids = new Object2IntOpenHashMap<>();
        if (wheat != 0) ids.put(Blocks.WHEAT.defaultBlockState(), wheat);
        if (grass != 0) ids.put(Blocks.SHORT_GRASS.defaultBlockState(), grass);
        WorldRenderingSettings.INSTANCE.setBlockStateIds(ids);
        return ids;
    }

    @Test
    void grapesTakeWheatMaterial() {
        // Every state of every grape block must take wheat's id.
        Object2IntOpenHashMap<BlockState> ids = install(10059, 10031);
        for (String p : GRAPES)
            for (BlockState state : block(p).getStateDefinition().getPossibleStates())
                assertEquals(10059, ids.getInt(state));
    }

    @Test
    void grapesFallBackToShortGrass() {
        // With wheat given as -1, wild grapes take short grass's id instead.
        assertEquals(10031, install(-1, 10031).getInt(block("wild_grapes").defaultBlockState()));
        // With neither wheat nor grass present, the grapes add nothing to the map.
        assertEquals(0, install(0, 0).size());
        // The plugin declines the grape mixin when the target class is some other Iris class.
        assertFalse(new GrapeShaderMixinPlugin().shouldApplyMixin("net.irisshaders.iris.Other",
                "org.selnoren.port.mixin.GrapeShaderWorldSettingsMixin"));
    }
}
