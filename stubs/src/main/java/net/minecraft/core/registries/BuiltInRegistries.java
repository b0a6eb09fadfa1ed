// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;

public class BuiltInRegistries {
	/**
	 * Only four enchantments, unlike the game's full registry.
	 */
	public static final Registry<Enchantment> f_256876_ = new Registry<>(List.of(
		new Enchantment("sharpness", 5, false, true, Items.DIAMOND_SWORD),
		new Enchantment("unbreaking", 3, false, true),
		new Enchantment("mending", 1, true, true),
		new Enchantment("soul_speed", 3, true, false, Items.DIAMOND_BOOTS)));
}
