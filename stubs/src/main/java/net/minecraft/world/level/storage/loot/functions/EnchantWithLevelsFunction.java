// Stand-in for Minecraft's "enchant with levels" loot function.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class EnchantWithLevelsFunction {
	private final NumberProvider levels;
	private final boolean treasure;

	public EnchantWithLevelsFunction(NumberProvider levels, boolean treasure) {
		this.levels = levels;
		this.treasure = treasure;
	}

	public ItemStack run(ItemStack stack, LootContext context) {
		return EnchantmentHelper.m_220292_(context.m_230907_(), stack, levels.m_142683_(context), treasure);
	}
}
