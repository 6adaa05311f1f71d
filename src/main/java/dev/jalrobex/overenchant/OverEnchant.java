/*
 * Declares a mod that loads after TConstruct and accepts any remote version. When a server starts,
 * it registers two server commands, CommandOverEnchant and CommandOverModify.
 */
package dev.jalrobex.overenchant;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLServerStartingEvent;

@Mod(
        modid = OverEnchant.MOD_ID,
        name = OverEnchant.MOD_NAME,
        version = OverEnchant.VERSION,
        dependencies = "required-after:TConstruct",
        acceptableRemoteVersions = "*"
)
public final class OverEnchant {
    public static final String MOD_ID = "overenchant";
    public static final String MOD_NAME = "Over Enchant: Tinkers' Construct Add-on";
    public static final String VERSION = "1.1.4";

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        event.registerServerCommand(new CommandOverEnchant());
        event.registerServerCommand(new CommandOverModify());
    }
}
