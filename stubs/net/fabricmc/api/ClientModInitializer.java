// Stand-in for Fabric Loader (the host, not rebuilt): a mod's "client" entrypoint.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
