/*
 * Runs the client's spear hit handler after a living entity finishes handling an entity event, but
 * only when the event byte is 2 and that entity is the local player.
 */
package com.example.client.mixin;

import com.example.client.SpearDamageIndicatorClient;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public class LivingEntityClientMixin {
    @Inject(method = "handleEntityEvent", at = @At("TAIL"))
    private void spear_damage_indicator$onKineticHitFeedback(final byte status, final CallbackInfo ci) {
        // Entity event status 2 on the local player triggers the spear kinetic hit feedback.
        if (status != 2) {
            return;
        }

        // Casting to Object lets the mixin class compare itself by reference with the player; any
        // other entity, or no player at all, returns here.
        if ((Object) this != Minecraft.getInstance().player) {
            return;
        }

        SpearDamageIndicatorClient.onLocalSpearKineticHit();
    }
}
