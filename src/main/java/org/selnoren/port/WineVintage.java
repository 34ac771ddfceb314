/*
 * Stores and shows a wine's vintage as an overworld day number in an item stack's custom data
 * under KEY. dateCreativeBottle and setBatchVintage write it, transfer copies it between stacks,
 * and read fetches it. append turns it into tooltip lines, with age taking the difference from the
 * current day. When no level is given, the tooltip uses the supplier that the client installs with
 * setClientLevel.
 */
package org.selnoren.port;

import java.util.OptionalLong;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

/**
 * Custom-data vintage metadata for wine bottles and kegs.
 *
 * <p>The tag stores the overworld clock day the wine was dated, not an age.</p>
 */
public final class WineVintage {
	static final String KEY = "italian_delight_vintage";
	private static final int DAY_TICKS = 24_000;
	/** Fallback level for tooltips; set by the client, null otherwise. */
	private static Supplier<Level> clientLevel = () -> null;

	private WineVintage() {
	}

	public static void setClientLevel(Supplier<Level> supplier) {
		clientLevel = supplier;
	}

	static OptionalLong read(ItemStack stack) {
		CustomData data = stack.get(DataComponents.CUSTOM_DATA);
		CompoundTag tag = data == null ? null : data.copyTag();
		// A stack without custom data, or whose tag has no long under KEY, gives an empty result.
		return tag == null ? OptionalLong.empty() : tag.getLong(KEY).map(OptionalLong::of).orElseGet(OptionalLong::empty);
	}

	/** Copies the vintage day from source to target, if present. */
	static ItemStack transfer(ItemStack source, ItemStack target) {
		// A source without a vintage leaves target unchanged, and any day the target already had
		// stays.
		read(source).ifPresent(day -> CustomData.update(DataComponents.CUSTOM_DATA, target,
				tag -> tag.putLong(KEY, day)));
		return target;
	}

	/**
	 * Dates an aged wine bottle with the current day unless it already carries
	 * a vintage; other stacks are returned unchanged.
	 */
	public static ItemStack dateCreativeBottle(ItemStack stack, Level level) {
		if (!(stack.getItem() instanceof WineDrinkItem wine)
				|| !wine.isBottle() || !wine.isAged() || read(stack).isPresent()) return stack;
		// Works on a copy, so the stack passed in is never changed.
		ItemStack dated = stack.copy();
		CustomData.update(DataComponents.CUSTOM_DATA, dated, tag -> tag.putLong(KEY, day(level)));
		return dated;
	}

	/** Stamps the current day on all vessels when shelved, otherwise clears their vintage. */
	public static void setBatchVintage(Iterable<ItemStack> vessels, String key, Level level, boolean shelved) {
		// Calls for any other key are ignored.
		if (!KEY.equals(key)) return;
		if (shelved) {
			// The day is read once, so every vessel in one batch gets the same value.
			long day = day(level);
			for (ItemStack vessel : vessels) {
				CustomData.update(DataComponents.CUSTOM_DATA, vessel, tag -> tag.putLong(KEY, day));
			}
			return;
		}
		for (ItemStack vessel : vessels) {
			CustomData.update(DataComponents.CUSTOM_DATA, vessel, tag -> tag.remove(KEY));
		}
	}

	/** Appends the vintage day and, when a level is known, the age in days. */
	public static void append(ItemStack stack, Level level, Consumer<Component> lines) {
		read(stack).ifPresent(day -> {
			lines.accept(dayLine(day));
			// An explicit level takes priority, and the client supplier fills in only when it is
			// null.
			Level displayLevel = level == null ? clientLevel.get() : level;
			if (displayLevel != null) lines.accept(ageLine(age(day, displayLevel)));
		});
	}

	/** Age in overworld in-game days; future vintages count as zero. */
	public static long age(long shelvedDay, Level level) {
		long currentDay = day(level);
		// Vintage 5 seen on day 5 or earlier gives 0; on day 8 it gives 3.
		if (currentDay <= shelvedDay) return 0;
		long age = currentDay - shelvedDay;
		// Once currentDay is known to be later, a negative difference can only come from long
		// overflow and is reported as the largest age.
		return age < 0 ? Long.MAX_VALUE : age;
	}

	public static Component dayLine(long day) {
		return Component.translatable("tooltip.italian_delight.wine.vintage", day).withStyle(ChatFormatting.GRAY);
	}

	public static Component ageLine(long age) {
		return Component.translatable("tooltip.italian_delight.wine.age", age).withStyle(ChatFormatting.GRAY);
	}

	private static long day(Level level) {
		// floorDiv rounds down also for negative clock times: 50,000 ticks is day 2 and -1 is day
		// -1.
		return Math.floorDiv(level.getOverworldClockTime(), DAY_TICKS);
	}
}
