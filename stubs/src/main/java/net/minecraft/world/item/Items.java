// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

public class Items {
	public static final Item f_42517_ = new Item("book");
	public static final Item DIAMOND_SWORD = new Item("diamond_sword");
	public static final Item DIAMOND_BOOTS = new Item("diamond_boots");
}
