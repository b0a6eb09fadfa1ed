/*
 * Mixin interface that exposes EnchantWithLevelsFunction's private levels provider and treasure
 * flag. EnchantWithLevelsMixin casts the function to it so it can reroll with the same settings.
 */
package com.zallalix.enchantmentbanner.mixin;

import net.minecraft.world.level.storage.loot.functions.EnchantWithLevelsFunction;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(EnchantWithLevelsFunction.class)
interface EnchantWithLevelsVars {
    @Accessor("levels")
    NumberProvider levels();

    @Accessor("treasure")
    boolean treasure();
}
