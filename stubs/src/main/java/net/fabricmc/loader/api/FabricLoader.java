/* Stand-in for FabricLoader (Fabric Loader): reports the host's mods, the stand-in mods whose classes are
   present (looked up as resources, never loaded: the mixin plugin asks during mixin selection) and the
   ids in the system property standin.mods. */
package net.fabricmc.loader.api;

import java.util.List;
import java.util.Map;

public interface FabricLoader {
    Map<String, String> STAND_INS = Map.of(
            "alcocraft", "net/hadrus/alcocraft/fabric/AlcoCraftFabric.class",
            "jei", "mezz/jei/api/IModPlugin.class",
            "jade", "snownee/jade/api/IWailaPlugin.class",
            "iris", "net/irisshaders/iris/shaderpack/materialmap/WorldRenderingSettings.class");

    static FabricLoader getInstance() {
        return id -> List.of("minecraft", "fabricloader", "fabric-api", "italian_delight").contains(id)
                || STAND_INS.containsKey(id) && FabricLoader.class.getClassLoader().getResource(STAND_INS.get(id)) != null
                || List.of(System.getProperty("standin.mods", "").split(",")).contains(id);
    }

    boolean isModLoaded(String id);
}
