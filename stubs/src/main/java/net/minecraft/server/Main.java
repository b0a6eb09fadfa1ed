// Stand-in for the host's server start: loads the mod and its config, starts, rolls loot.
package net.minecraft.server;

import com.zallalix.enchantmentbanner.AnonEnchantmentBanner;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.*;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;

public class Main {
	/**
	 * Runs mod construction, config loading and the server-starting event in one call, with none
	 * of a real server's world loading.
	 */
	public static void start() throws ReflectiveOperationException {
		String modId = AnonEnchantmentBanner.class.getAnnotation(Mod.class).value();
		new AnonEnchantmentBanner();
		ModLoadingContext.get().configs.forEach((type, spec) -> spec.load(Path.of("config", modId + "-" + type.name().toLowerCase() + ".toml")));
		MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
	}

	public static void main(String[] args) throws ReflectiveOperationException {
		start();
		LootContext context = new LootContext(new RandomSource(System.nanoTime()));
		EnchantRandomlyFunction randomly = new EnchantRandomlyFunction(List.of());
		EnchantWithLevelsFunction withLevels = new EnchantWithLevelsFunction(roll -> 30, true);
		for (int i = 0; i < 5; i++) {
			System.out.println("randomly: " + randomly.run(new ItemStack(Items.f_42517_), context) + ", " + randomly.run(new ItemStack(Items.DIAMOND_SWORD), context)
				+ "; with levels: " + withLevels.run(new ItemStack(Items.DIAMOND_SWORD), context));
		}
	}
}
