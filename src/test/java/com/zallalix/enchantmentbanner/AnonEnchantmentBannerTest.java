package com.zallalix.enchantmentbanner;

import static org.junit.jupiter.api.Assertions.*;

import com.zallalix.enchantmentbanner.config.Config;

import java.io.*;
import java.nio.file.*;
import java.util.List;
import java.util.function.BiFunction;
import java.util.stream.IntStream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.Main;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.*;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.*;

import org.junit.jupiter.api.Test;

class AnonEnchantmentBannerTest {
	static final Path FILE = Path.of("config/anonenchantmentbanner-common.toml");

	static void start(String bannedEnchantIds) throws Exception {
		Files.createDirectories(FILE.getParent());
		Files.writeString(FILE, "bannedEnchantIds = " + bannedEnchantIds);
		Main.start();
	}

	static boolean mendingRolled(BiFunction<ItemStack, LootContext, ItemStack> function) {
		LootContext context = new LootContext(new RandomSource(1));
		// The context and its seed-1 random are made once, so the 100 rolls draw successive values
		// and the outcome repeats from run to run. Mending is found in the stack's string, where
		// each enchantment prints as its bare name.
		return IntStream.range(0, 100).anyMatch(i -> function.apply(new ItemStack(Items.DIAMOND_SWORD), context).toString().contains("mending"));
	}

	static void assertBanHolds(BiFunction<ItemStack, LootContext, ItemStack> function) throws Exception {
		// The empty list runs first to prove that mending can be rolled at all, so the banned case
		// cannot pass just because mending never comes up.
		start("[]");
		assertTrue(mendingRolled(function));
		start("[\"enchantment.minecraft.mending\"]");
		assertFalse(mendingRolled(function));
	}

	@Test
	void startWritesConfigAndLogsLoaded() throws Exception {
		Files.deleteIfExists(FILE);
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		PrintStream err = System.err;
		System.setErr(new PrintStream(log, true));
		Main.start();
		System.setErr(err);
		assertEquals("bannedEnchantIds = []", Files.readString(FILE).trim());
		assertTrue(log.toString().contains("Anon's Enchantment Banner Loaded"));
	}

	@Test
	void configRefusesNonStrings() throws Exception {
		start("[\"enchantment.minecraft.mending\", 42]");
		assertEquals(List.of(), Config.bannedEnchantIds.get());
	}

	@Test
	void enchantRandomlyRerollsBanned() throws Exception {
		var all = BuiltInRegistries.f_256876_.m_123024_().toList();
		assertBanHolds(new EnchantRandomlyFunction(List.of())::run);
		assertBanHolds(new EnchantRandomlyFunction(all)::run);
		// Mending alone: the last reroll comes back.
		assertTrue(mendingRolled(new EnchantRandomlyFunction(all.subList(2, 3))::run));
	}

	@Test
	void enchantWithLevelsRerollsBanned() throws Exception {
		assertBanHolds(new EnchantWithLevelsFunction(context -> 30, true)::run);
	}
}
