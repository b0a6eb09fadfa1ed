/*
 * Filters the output of EnchantRandomlyFunction. After vanilla run returns, the handler checks the
 * result's enchantments against the configured banned strings, and on a match rebuilds the result
 * through runAgain, which repeats the random pick via EnchantRandomlyAccess. The config list is
 * re-read on every run call.
 */
package com.zallalix.enchantmentbanner.mixin;

import com.zallalix.enchantmentbanner.config.Config;
import com.mojang.logging.LogUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.EnchantRandomlyFunction;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EnchantRandomlyFunction.class)
public class EnchantRandomlyMixin {
	private static final Logger LOGGER = LogUtils.getLogger();
	
    /**
     * cancellable is required because setReturnValue cancels the callback, replacing vanilla's
     * result.
     */
    @Inject(
    	method = "run(Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/level/storage/loot/LootContext;)Lnet/minecraft/world/item/ItemStack;",
    	at = @At(value = "TAIL"),
    	cancellable = true
    	)
	public void run(ItemStack stack, LootContext context, CallbackInfoReturnable<ItemStack> cir) {
    	// Caps the attempts so a pool where every option is banned cannot loop forever. After 100
    	// rerolls the last result is returned unchecked, even if it is banned.
    	int rerollCount = 100;
    	String[] bannedEnchantDescriptionIds = getBannedEnchantDescriptionIds();
		if(bannedEnchantDescriptionIds.length > 0) {
			ItemStack returnStack = cir.getReturnValue();
			boolean validated = false;
			while(!validated && rerollCount > 0) {
				rerollCount--;
				Map<Enchantment, Integer> returnEnchantments = EnchantmentHelper.m_44831_(returnStack);
				// An unenchanted result, such as runAgain returning the bare stack when nothing is
				// compatible, ends the loop and is returned as is.
				if(returnEnchantments.isEmpty())
					break;
				validated = true;
				for(Enchantment itemEnchantment: returnEnchantments.keySet()) {
					for(String bannedEnchant: bannedEnchantDescriptionIds) {
						if(itemEnchantment.m_44704_().equals(bannedEnchant)) {
							LOGGER.info("Enchant: " + bannedEnchant + " is banned, rerolling.");
							validated = false;
							// Rerolls from the original input stack rather than the rejected
							// result, so banned enchantments are not carried over. The break only
							// leaves the inner loop, so the outer loop keeps scanning the old map.
							// For example, two banned keys in one map trigger two runAgain calls
							// in one pass, and the second result wins.
							returnStack = runAgain(stack, context);
							break;
						}
					}
				}
			}
			cir.setReturnValue(returnStack);
		}
	}
    
	
	/**
	 * With an empty configured list, the enchantment is drawn uniformly from registry entries that
	 * pass m_6592_ and, unless isBook holds, m_6081_(stack). Otherwise it is drawn uniformly from
	 * the function's own list.
	 */
	public ItemStack runAgain(ItemStack stack, LootContext context) {
		RandomSource randomsource = context.m_230907_();
		Enchantment enchantment;
		if (((EnchantRandomlyAccess) this).enchantments().isEmpty()) {
			boolean isBook = stack.m_150930_(Items.f_42517_);
			List<Enchantment> list = BuiltInRegistries.f_256876_.m_123024_()
				.filter(Enchantment::m_6592_).filter(candidate -> isBook || candidate.m_6081_(stack)).collect(Collectors.toList());
			// With no candidate the input stack comes back unenchanted, which stops the caller's
			// loop at its empty-map check.
			if (list.isEmpty()) {
		         LOGGER.warn("Couldn't find a compatible enchantment for {}", stack);
		         return stack;
			}
		
			enchantment = list.get(randomsource.m_188503_(list.size()));
		} 
		else {
			enchantment = ((EnchantRandomlyAccess) this).enchantments().get(randomsource.m_188503_(((EnchantRandomlyAccess) this).enchantments().size()));
		}
		
		// The stack is enchanted by the function's own static enchantItem through the invoker,
		// using the same random source.
		return EnchantRandomlyAccess.enchantItem(stack, enchantment, randomsource);
	}

	/**
	 * Copies the config list into a String[]. Arrays.copyOf with String[].class would throw
	 * ArrayStoreException for a non-String element, which the config validator keeps out.
	 */
	private String[] getBannedEnchantDescriptionIds(){
		Object[] objArray = Config.bannedEnchantIds.get().toArray();
		return Arrays.copyOf(objArray, objArray.length, String[].class);
	}
}
