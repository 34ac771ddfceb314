/* Stand-in for Fabric Loader's ModInitializer (Fabric Loader): the `main` entrypoint the host calls. */
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
