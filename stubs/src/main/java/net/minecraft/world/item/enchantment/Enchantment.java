// Stand-in for Minecraft's Enchantment: fits the items given, or any.
package net.minecraft.world.item.enchantment;

import java.util.Arrays;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record Enchantment(String name, int maxLevel, boolean treasure, boolean discoverable, Item... items) {
	public String m_44704_() {
		return "enchantment.minecraft." + name;
	}

	public boolean m_6592_() {
		return discoverable;
	}

	public boolean m_6081_(ItemStack stack) {
		return items.length == 0 || Arrays.stream(items).anyMatch(stack::m_150930_);
	}

	public String toString() {
		return name;
	}
}
