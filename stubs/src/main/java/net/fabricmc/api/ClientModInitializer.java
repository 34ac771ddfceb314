/* Stand-in for Fabric Loader's ClientModInitializer (Fabric Loader): the `client` entrypoint the host calls. */
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
