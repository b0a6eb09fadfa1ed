// Stand-in for Minecraft's EnchantmentHelper.
package net.minecraft.world.item.enchantment;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.*;

public class EnchantmentHelper {
	public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
		return stack.enchantments();
	}

	/**
	 * Picks are uniform and the levels are halved after each pick, whereas the game weighs rarity
	 * and enchantability and makes books into enchanted books.
	 */
	public static ItemStack m_220292_(RandomSource random, ItemStack stack, int levels, boolean treasure) {
		boolean isBook = stack.m_150930_(Items.f_42517_);
		List<Enchantment> list = BuiltInRegistries.f_256876_.m_123024_()
			.filter(candidate -> candidate.m_6592_() && (treasure || !candidate.treasure()) && (isBook || candidate.m_6081_(stack)))
			.collect(Collectors.toList());
		ItemStack result = stack;
		for (int left = levels; !list.isEmpty(); left /= 2) {
			Enchantment enchantment = list.remove(random.m_188503_(list.size()));
			result = result.enchant(enchantment, Math.min(enchantment.maxLevel(), 1 + left / 10));
			if (random.m_188503_(50) > left) {
				break;
			}
		}
		return result;
	}
}
