/*
 * Counts a player's wine servings in a sliding window of 1200 ticks and applies 30 seconds of
 * nausea once three fall inside it. Callers report each serving with the current game tick through
 * onDrankWine.
 */
package org.selnoren.port;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;

/**
 * 3 wine servings within 1200 ticks cause 30 s of nausea,
 * possibly from three different bottles.
 */
public final class WineNauseaTracker {
	/**
	 * Weak keys let a player's history drop once nothing else holds the Player object.
	 */
	private static final Map<Player, Deque<Long>> RECENT = new WeakHashMap<>();
	private static final long WINDOW = 60L * 20L;
	private static final int NAUSEA_SERVINGS = 3;

	private WineNauseaTracker() {
	}

	public static void onDrankWine(Player player, long tick) {
		Deque<Long> drinks = RECENT.computeIfAbsent(player, ignored -> new ArrayDeque<>());
		while (!drinks.isEmpty() && tick - drinks.peekFirst() >= WINDOW) drinks.removeFirst();
		drinks.addLast(tick);
		if (drinks.size() >= NAUSEA_SERVINGS) {
			player.addEffect(new MobEffectInstance(MobEffects.NAUSEA, 30 * 20, 0));
			// Only the oldest serving is removed, so for drinks at 0, 500 and 1100, a fourth at
			// 1300 finds 500 and 1100 still inside the window and causes nausea again.
			drinks.removeFirst();
		}
	}
}
