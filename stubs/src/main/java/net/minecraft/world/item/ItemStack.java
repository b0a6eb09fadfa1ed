// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.enchantment.Enchantment;

public record ItemStack(Item item, Map<Enchantment, Integer> enchantments) {
	public ItemStack(Item item) {
		this(item, Map.of());
	}

	public boolean m_150930_(Item item) {
		return this.item == item;
	}

	/**
	 * Returns a new stack, whereas Minecraft's enchant changes the stack itself.
	 */
	public ItemStack enchant(Enchantment enchantment, int level) {
		Map<Enchantment, Integer> copy = new HashMap<>(enchantments);
		copy.put(enchantment, level);
		return new ItemStack(item, copy);
	}
}
