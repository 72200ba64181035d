// Stand-in for Minecraft's living entity.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
	public final Map<Identifier, Double> attributeBaseValues = new HashMap<>(Map.of(Attributes.ATTACK_DAMAGE, 1.0));
	private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
	private InteractionHand usedHand;
	private int useTicks;

	public LivingEntity(Level level) {
		super(level);
	}

	/**
	 * The game plays the event's effect here; the stand-in has none.
	 */
	public void handleEntityEvent(byte status) {
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		hands[hand.ordinal()] = stack;
		if (hand == usedHand) {
			usedHand = null;
		}
	}

	public ItemStack getMainHandItem() {
		return hands[0];
	}

	/**
	 * No check for an empty stack or use already under way, unlike Minecraft, which then ignores
	 * the call.
	 */
	public void startUsingItem(InteractionHand hand) {
		usedHand = hand;
		useTicks = 0;
	}

	public boolean isUsingItem() {
		return usedHand != null;
	}

	public ItemStack getUseItem() {
		return isUsingItem() ? hands[usedHand.ordinal()] : ItemStack.EMPTY;
	}

	public InteractionHand getUsedItemHand() {
		return usedHand;
	}

	public float getTicksUsingItem(float partialTick) {
		return useTicks + partialTick;
	}

	public double getAttributeBaseValue(Identifier attribute) {
		return attributeBaseValues.getOrDefault(attribute, 0.0);
	}

	public void tick() {
		if (isUsingItem()) {
			useTicks++;
		}
	}
}
