package net.alrorix.mydomicile.client;

import net.fabricmc.api.ClientModInitializer;

/**
 * Client entrypoint for PCKR My Domicile.
 */
public final class PckrMyDomicileClient implements ClientModInitializer {
    /**
     * Kept so the client entrypoint exists even though it registers nothing.
     */
    @Override
    public void onInitializeClient() {
        // no-op
    }
}
