/*
 * Applies the same banned-enchantment filter to EnchantWithLevelsFunction. After vanilla run
 * returns, a result carrying a configured id is regenerated from the original stack with
 * EnchantmentHelper.m_220292_, using the function's own levels provider and treasure flag read
 * through EnchantWithLevelsVars.
 */
package com.zallalix.enchantmentbanner.mixin;

import com.zallalix.enchantmentbanner.config.Config;
import com.mojang.logging.LogUtils;

import java.util.Arrays;
import java.util.Map;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.EnchantWithLevelsFunction;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EnchantWithLevelsFunction.class)
public class EnchantWithLevelsMixin {

	private static final Logger LOGGER = LogUtils.getLogger();

    @Inject(
    	method = "run(Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/level/storage/loot/LootContext;)Lnet/minecraft/world/item/ItemStack;",
    	at = @At(value = "TAIL"),
    	cancellable = true
    	)
	public void run(ItemStack stack, LootContext context, CallbackInfoReturnable<ItemStack> cir) {
    	// If every reachable enchantment is banned, the loop rerolls 100 times. It then returns
    	// the 100th result without checking it.
    	int rerollCount = 100;
    	String[] bannedEnchantDescriptionIds = getBannedEnchantDescriptionIds();
		if(bannedEnchantDescriptionIds.length > 0) {
			ItemStack returnStack = cir.getReturnValue();
			boolean validated = false;
			while(!validated && rerollCount > 0) {
				rerollCount--;
				Map<Enchantment, Integer> returnEnchantments = EnchantmentHelper.m_44831_(returnStack);
				// An unenchanted result has nothing to ban, so it ends the loop and is returned.
				if(returnEnchantments.isEmpty())
					break;
				validated = true;
				for(Enchantment itemEnchantment: returnEnchantments.keySet()) {
					for(String bannedEnchant: bannedEnchantDescriptionIds) {
						if(itemEnchantment.m_44704_().equals(bannedEnchant)) {
							LOGGER.info("Enchant: " + bannedEnchant + " is banned, rerolling.");
							validated = false;
							// Each reroll starts again from the original input stack with this
							// function's own levels and treasure settings, so rejected
							// enchantments do not accumulate and the retry keeps the loot table's
							// parameters.
							returnStack = EnchantmentHelper.m_220292_(context.m_230907_(), stack, ((EnchantWithLevelsVars) this).levels().m_142683_(context), ((EnchantWithLevelsVars) this).treasure());
							break;
						}
					}
				}
			}
			cir.setReturnValue(returnStack);
		}
	}
	/**
	 * This copy works only because the config validator admits String elements alone.
	 */
	private String[] getBannedEnchantDescriptionIds(){
		Object[] objArray = Config.bannedEnchantIds.get().toArray();
		return Arrays.copyOf(objArray, objArray.length, String[].class);
	}
}
