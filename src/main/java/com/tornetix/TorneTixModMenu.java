/*
 * Lets Mod Menu open TorneTixScreen as the config screen, built from the parent screen Mod Menu
 * passes in.
 */
package com.tornetix;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class TorneTixModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return TorneTixScreen::new;
    }
}
