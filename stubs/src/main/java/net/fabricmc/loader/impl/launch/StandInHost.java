/* Stand-in for Fabric Loader's launcher (Fabric Loader): reads fabric.mod.json from the class path and starts
   Minecraft, Alcocraft, the mod's main entrypoints, Fabric's renderer and the client entrypoints,
   then Jade's and JEI's plugins. */
package net.fabricmc.loader.impl.launch;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import mezz.jei.api.IModPlugin;
import mezz.jei.library.JeiHost;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.renderer.v1.RendererAccess;
import net.fabricmc.fabric.api.renderer.v1.material.MaterialFinder;
import net.fabricmc.loader.api.FabricLoader;
import net.hadrus.alcocraft.fabric.AlcoCraftFabric;
import net.hadrus.alcocraft.fabric.AlcocraftJeiPlugin;
import net.minecraft.client.Minecraft;
import net.minecraft.server.Bootstrap;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.impl.JadeHost;

public final class StandInHost {
    private static boolean started;

    public static void main(String[] args) {
        start();
    }

    public static synchronized void start() {
        if (started) return;
        started = true;
        JsonObject mod = modJson();
        Bootstrap.bootStrap();
        // Like Fabric Loader, start only the mods that are present.
        boolean alcocraft = FabricLoader.getInstance().isModLoaded("alcocraft");
        if (alcocraft) new AlcoCraftFabric().onInitialize();
        List<ModInitializer> main = entrypoints(mod, "main");
        main.forEach(ModInitializer::onInitialize);
        new Minecraft();
        // Fabric API registers its renderer before any client entrypoint runs.
        RendererAccess.INSTANCE.registerRenderer(MaterialFinder::new);
        List<ClientModInitializer> client = entrypoints(mod, "client");
        client.forEach(ClientModInitializer::onInitializeClient);
        List<IWailaPlugin> jade = entrypoints(mod, "jade");
        JadeHost.load(jade);
        List<IModPlugin> jei = entrypoints(mod, "jei_mod_plugin");
        if (alcocraft) jei.add(new AlcocraftJeiPlugin());
        JeiHost.load(jei);
        System.out.println("[StandInHost] started " + mod.get("id").getAsString() + " " + mod.get("version").getAsString()
                + ": main " + main.size() + ", client " + client.size() + ", jade " + jade.size() + ", jei " + jei.size());
    }

    /**
     * Only the first fabric.mod.json the class loader finds is read, whereas Fabric Loader reads
     * one for each mod.
     */
    static JsonObject modJson() {
        try (Reader reader = new InputStreamReader(
                StandInMixinService.loader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception error) {
            throw new IllegalStateException("fabric.mod.json not readable", error);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> entrypoints(JsonObject mod, String key) {
        List<T> list = new ArrayList<>();
        JsonObject all = mod.getAsJsonObject("entrypoints");
        // Each entry must be a class name with a no-argument constructor. Fabric also accepts
        // method and field references and object entries with an adapter, which fail here.
        if (all.has(key)) for (JsonElement name : all.getAsJsonArray(key)) {
            try {
                list.add((T) Class.forName(name.getAsString(), true, StandInHost.class.getClassLoader())
                        .getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException error) {
                throw new IllegalStateException("entrypoint " + name, error);
            }
        }
        return list;
    }
}
