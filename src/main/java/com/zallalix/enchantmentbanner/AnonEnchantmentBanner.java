/*
 * Mod entry point: the constructor registers this instance on the Forge event bus and registers
 * Config.spec as the COMMON config. onServerStarting only logs a line when a server starts. The
 * enchantment filtering itself lives in the mixin classes, which read the registered config.
 */
package com.zallalix.enchantmentbanner;

import com.zallalix.enchantmentbanner.config.Config;
import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(AnonEnchantmentBanner.MODID)
public class AnonEnchantmentBanner
{	
    public static final String MODID = "anonenchantmentbanner";
    private static final Logger LOGGER = LogUtils.getLogger();

    public AnonEnchantmentBanner()
    {
        FMLJavaModLoadingContext.get().getModEventBus();
        // Registering on the Forge bus is what lets the @SubscribeEvent method below receive
        // ServerStartingEvent.
        MinecraftForge.EVENT_BUS.register(this);
        // Config.spec has to be registered so Forge loads the file behind bannedEnchantIds, which
        // both mixins read on every loot roll.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.spec);
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event)
    {
    	LOGGER.info("Anon's Enchantment Banner Loaded");
    }
}
