package com.example.client.mixin;

import com.example.client.SpearDamageIndicatorClient;

import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MultiPlayerGameMode.class)
public class MultiPlayerGameModeMixin {
	/**
	 * HEAD runs before the attack resets the attack charge, so the report sees the charge the hit
	 * was made with.
	 */
	@Inject(method = "attack", at = @At("HEAD"))
	private void spear_damage_indicator$onMaceAttack(final Player player, final Entity target, final CallbackInfo ci) {
		// Runs for every attack, whatever is held or targeted; the handler decides whether a mace
		// hit is reported.
		SpearDamageIndicatorClient.onLocalMaceAttack(target);
	}
}
