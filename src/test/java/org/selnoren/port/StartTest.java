/*
 * Job 1: the stand-in host starts the mod. The registries hold its content, the creative tab lists
 * it in registration order, Alcocraft's keg outputs hold the six wines and the summary line is
 * printed; without the Alcocraft API the start fails. The last two start the host afresh in a class
 * loader of their own, so the shared start is left as it is.
 */
package org.selnoren.port;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.impl.launch.StandInHost;
import net.hadrus.alcocraft.fabric.AlcoCraftFabric;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The tests run under JUnit against a host started once per class and share its registries. Two of
 * them also start a second, separate copy.
 */
class StartTest {
    @BeforeAll
    static void start() {
        // This runs once before all the tests. Later tests read the registries this start filled.
        StandInHost.start();
    }

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("italian_delight", path);
    }

    @Test
    void registersContentAndHandsWinesToAlcocraft() {
        assertTrue(BuiltInRegistries.BLOCK.containsKey(id("wood_oven")));
        assertTrue(BuiltInRegistries.ITEM.containsKey(id("wood_oven")));
        // For each wine, both the plain name and the aged name from WineCellar.agedName need a
        // glass item, a bottle block and a glass block.
        for (String wine : ItalianDelightPort.WINE_NAMES) {
            for (String name : List.of(wine, WineCellar.agedName(wine))) {
                assertTrue(BuiltInRegistries.ITEM.containsKey(id("wine_glass_" + name)), name);
                assertTrue(BuiltInRegistries.BLOCK.containsKey(id("bottle_" + name)), name);
                assertTrue(BuiltInRegistries.BLOCK.containsKey(id("glass_" + name)), name);
            }
            // assertSame requires Alcocraft's BEERS entry to be the very registered item object,
            // not just an item with the same id.
            assertSame(BuiltInRegistries.ITEM.getValue(id(wine)), AlcoCraftFabric.BEERS.get(wine));
        }
        // Collects the mod's items in registry iteration order, which is their registration order.
        List<Item> registered = new ArrayList<>();
        for (Item item : BuiltInRegistries.ITEM)
            if (BuiltInRegistries.ITEM.getKey(item).getNamespace().equals("italian_delight")) registered.add(item);
        List<Item> shown = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id("italian_delight"))
                .getDisplayItems().stream().map(ItemStack::getItem).toList();
        // Comparing lists checks order and count. The tab must show each mod item exactly once, in
        // registration order, and nothing else.
        assertEquals(registered, shown);
    }

    @Test
    void printsTheSummaryLine() throws Throwable {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured through a PrintStream with autoflush. The finally block restores
        // System.out even when the start throws.
        System.setOut(new PrintStream(printed, true));
        try {
            // The start runs again in its own class loader, so the summary line is printed even
            // though the shared start already ran in this JVM.
            startApart("");
        } finally {
            System.setOut(out);
        }
        // The captured text is also the failure message, so a mismatch shows what was printed.
        assertTrue(printed.toString().contains("[Italian Delight] Items="), printed.toString());
    }

    @Test
    void failsWithoutTheAlcocraftApi() {
        // Hiding the AlcoCraftFabric class file makes the separate start throw
        // IllegalStateException, and the message must match exactly.
        assertEquals("Alcocraft 0.8 keg API not found", assertThrows(IllegalStateException.class,
                () -> startApart("net/hadrus/alcocraft/fabric/AlcoCraftFabric.class")).getMessage());
    }

    /** Starts the host in a class loader of its own that cannot see the resource hidden. */
    private static void startApart(String hidden) throws Throwable {
        ClassLoader shared = StartTest.class.getClassLoader();
        // The parent is the platform loader, which does not see application classes. Every mod,
        // game and test class therefore goes through findClass and is defined anew here, with its
        // own statics.
        ClassLoader apart = new ClassLoader(ClassLoader.getPlatformClassLoader()) {
            @Override protected URL findResource(String name) {
                // Resources come from the shared loader except the one hidden name, which reads as
                // absent.
                return name.equals(hidden) ? null : shared.getResource(name);
            }

            @Override protected Class<?> findClass(String name) throws ClassNotFoundException {
                // A class name becomes its resource path. For example, org.selnoren.port.X becomes
                // org/selnoren/port/X.class, which lets the hidden class file block loading.
                URL url = findResource(name.replace('.', '/') + ".class");
                if (url == null) throw new ClassNotFoundException(name);
                try (InputStream in = url.openStream()) {
                    byte[] bytes = in.readAllBytes();
                    return defineClass(name, bytes, 0, bytes.length);
                } catch (java.io.IOException error) {
                    // Read failures surface as ClassNotFoundException, keeping the IOException as
                    // the cause.
                    throw new ClassNotFoundException(name, error);
                }
            }
        };
        try {
            // Reflection is needed because this StandInHost class comes from the separate loader
            // and is not the class this test links against.
            apart.loadClass(StandInHost.class.getName()).getMethod("start").invoke(null);
        } catch (InvocationTargetException error) {
            // The reflective wrapper is removed so callers, including assertThrows, see the
            // exception start itself threw.
            throw error.getCause();
        }
    }
}
