// Stand-in for Minecraft's "enchant randomly" loot function.
package net.minecraft.world.level.storage.loot.functions;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.storage.loot.LootContext;

public class EnchantRandomlyFunction {
	private final List<Enchantment> enchantments;

	public EnchantRandomlyFunction(List<Enchantment> enchantments) {
		this.enchantments = enchantments;
	}

	public ItemStack run(ItemStack stack, LootContext context) {
		RandomSource random = context.m_230907_();
		List<Enchantment> list = enchantments;
		if (list.isEmpty()) {
			boolean isBook = stack.m_150930_(Items.f_42517_);
			list = BuiltInRegistries.f_256876_.m_123024_()
				.filter(Enchantment::m_6592_).filter(candidate -> isBook || candidate.m_6081_(stack)).toList();
		}
		// With no fitting enchantment this throws, where the game logs a warning and returns the
		// stack unchanged. Books also stay books here.
		return enchantItem(stack, list.get(random.m_188503_(list.size())), random);
	}

	private static ItemStack enchantItem(ItemStack stack, Enchantment enchantment, RandomSource random) {
		return stack.enchant(enchantment, 1 + random.m_188503_(enchantment.maxLevel()));
	}
}
