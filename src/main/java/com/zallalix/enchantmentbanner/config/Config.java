/*
 * Declares the mod's single config entry, a list of banned enchantment id strings that the mixins
 * compare against generated loot.
 */
package com.zallalix.enchantmentbanner.config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraftforge.common.ForgeConfigSpec;

public class Config {
	private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	/**
	 * This must be created before spec is built, since its constructor adds the bannedEnchantIds
	 * entry to BUILDER.
	 */
	private static final Config.General GENERAL = new Config.General(BUILDER);
	public static final ForgeConfigSpec spec = BUILDER.build();

	public static ForgeConfigSpec.ConfigValue<List<? extends String>> bannedEnchantIds;
	
	public static class General {

		public General(ForgeConfigSpec.Builder builder) {
            final Predicate<Object> validator = (element) -> {
                return element instanceof String;
            };
            
            // Every element must be a String. The empty default is accepted and bans nothing, so
            // the mixins skip rerolling entirely.
            bannedEnchantIds = builder.defineListAllowEmpty("bannedEnchantIds", new ArrayList<>(), validator);
			
		}
	}

}
