/*
 * Reads and changes a large keg's serving count and brew index from another mod through
 * reflection, so changed or missing members never throw into callers. isLargeKeg recognises a keg
 * by its class name. servings and recipeIndex try a public accessor or a field name list and
 * return 0 when every lookup fails. wine maps the index to a recipe name that ItalianDelightPort
 * accepts as wine. consume chains these reads with setServings, so a draw only happens for a wine
 * keg holding enough servings.
 */
package org.selnoren.port;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

import net.hadrus.alcocraft.fabric.BrewingRecipes;
import net.minecraft.world.level.block.entity.BlockEntity;

/** Reflection-only compatibility helper so missing Alcocraft API cannot crash use. */
public final class WineLargeKegSupport {
	/**
	 * Static and never reset, so at most one warning is printed per JVM run.
	 */
	private static boolean reportedFieldError;

	private WineLargeKegSupport() {
	}

	public static boolean isLargeKeg(Object blockEntity) {
		if (!(blockEntity instanceof BlockEntity)) return false;
		// Matching is on the lowercased simple class name, so "SuperKegBlockEntity" and "LargeKeg"
		// both qualify; any other BlockEntity gives false.
		String name = blockEntity.getClass().getSimpleName().toLowerCase(Locale.ROOT);
		return name.contains("superkeg") || name.contains("largekeg");
	}

	/**
	 * Walks from root up through its superclasses and, at each level, tries the names in order, so
	 * a subclass field wins over a superclass field and an earlier name wins over a later one at
	 * the same level.
	 */
	private static Field findField(Class<?> root, String... names) throws ReflectiveOperationException {
		for (Class<?> owner = root; owner != null; owner = owner.getSuperclass()) {
			for (String name : names) {
				try {
					Field field = owner.getDeclaredField(name);
					field.setAccessible(true);
					return field;
				} catch (NoSuchFieldException ignored) {
				}
			}
		}
		// Reached only when no class in the chain declares any of the names; the message lists
		// every name tried.
		throw new NoSuchFieldException(root.getName() + " :: " + String.join(" / ", names));
	}

	private static int getFieldInt(Object blockEntity, String... names) throws ReflectiveOperationException {
		return findField(blockEntity.getClass(), names).getInt(blockEntity);
	}

	private static void setFieldInt(Object blockEntity, int value, String... names) throws ReflectiveOperationException {
		findField(blockEntity.getClass(), names).setInt(blockEntity, value);
	}

	public static int servings(Object blockEntity) {
		try {
			// getMethod sees only public methods, inherited ones included; a missing or failing
			// method falls through to the private "servings" field.
			Method method = blockEntity.getClass().getMethod("remainingServings");
			return ((Number) method.invoke(blockEntity)).intValue();
		} catch (ReflectiveOperationException ignored) {
			try {
				return getFieldInt(blockEntity, "servings");
			} catch (ReflectiveOperationException e) {
				warn(e);
				return 0;
			}
		}
	}

	/**
	 * Reads the brew index from the known field names, then falls back to the
	 * public finishedDrinkIndex accessor.
	 */
	public static int recipeIndex(Object blockEntity) {
		try {
			return getFieldInt(blockEntity, "beerIndex", "brewIndex");
		} catch (ReflectiveOperationException exception) {
			try {
				// Any warning here reports the field-lookup exception, not the accessor failure.
				Method method = blockEntity.getClass().getMethod("finishedDrinkIndex");
				return ((Number) method.invoke(blockEntity)).intValue();
			} catch (ReflectiveOperationException ignored) {
				warn(exception);
				return 0;
			}
		}
	}

	public static String wine(Object blockEntity) {
		int index = recipeIndex(blockEntity);
		var all = BrewingRecipes.ALL;
		// The index is 1-based and 0 means no brew: index 3 reads ALL[2], while 0 or anything past
		// the array length gives null.
		if (index <= 0 || index > all.length) return null;
		String type = all[index - 1].name();
		return ItalianDelightPort.isWine(type) ? type : null;
	}

	public static boolean setServings(Object blockEntity, int value) {
		try {
			setFieldInt(blockEntity, value, "servings");
			// Clearing the index when the keg empties makes wine() return null afterwards, so an
			// empty keg no longer counts as holding wine.
			if (value == 0) setFieldInt(blockEntity, 0, "beerIndex", "brewIndex");
			((BlockEntity) blockEntity).setChanged();
			// setChanged marks the block entity dirty so the new values are saved.
			return true;
		} catch (ReflectiveOperationException e) {
			warn(e);
			return false;
		}
	}

	public static boolean consume(Object blockEntity, int amount) {
		int current = servings(blockEntity);
		// Evaluated left to right, so the write runs only when amount is positive, enough servings
		// remain and the brew is wine; for example 5 servings and amount 2 leaves 3.
		return amount > 0 && current >= amount && wine(blockEntity) != null
				&& setServings(blockEntity, current - amount);
	}

	private static void warn(Exception exception) {
		if (reportedFieldError) return;
		reportedFieldError = true;
		System.err.println("[Italian Delight] Large Keg API changed; wine compatibility needs the new Alcocraft builder/JAR: " + exception);
	}
}
