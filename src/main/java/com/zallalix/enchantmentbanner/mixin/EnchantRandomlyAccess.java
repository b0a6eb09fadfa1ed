/*
 * Mixin interface that exposes EnchantRandomlyFunction's private enchantments list and its static
 * enchantItem method to EnchantRandomlyMixin.runAgain, which casts the function instance to this
 * interface.
 */
package com.zallalix.enchantmentbanner.mixin;

import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.storage.loot.functions.EnchantRandomlyFunction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(EnchantRandomlyFunction.class)
interface EnchantRandomlyAccess {
    @Accessor("enchantments")
    List<Enchantment> enchantments();

    @Invoker("enchantItem")
    static ItemStack enchantItem(ItemStack stack, Enchantment enchantment, RandomSource random) {
        // Mixin replaces this body with a call to the target method, so the throw runs only if the
        // invoker was not applied.
        throw new AssertionError("This should never be visible.");
    }
}
