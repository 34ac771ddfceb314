/*
 * Read and write access to the keg block entity's beerIndex and servings fields, which the pouring
 * mixin checks, decrements and clears.
 */
package org.selnoren.port.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the Alcocraft keg's selected drink index and remaining servings. */
@Mixin(targets = "net.hadrus.alcocraft.fabric.KegBlockEntity", remap = false)
public interface WineKegAccessor {
    @Accessor("beerIndex") int italianDelight$getBeerIndex();

    @Accessor("servings") int italianDelight$remainingServings();

    @Accessor("beerIndex") void italianDelight$setBeerIndex(int index);

    @Accessor("servings") void italianDelight$setServings(int servings);
}
