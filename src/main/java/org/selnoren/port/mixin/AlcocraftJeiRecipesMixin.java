/*
 * Replaces the read of BrewingRecipes.ALL inside Alcocraft's JEI plugin registerRecipes with a
 * filtered array that leaves out brews where ItalianDelightPort.isWine is true. ALL itself is not
 * changed, so wines still brew but appear only in this mod's own keg categories. @Pseudo and
 * require = 0 mean the mixin does not fail when the plugin class or the field read is absent.
 */
package org.selnoren.port.mixin;

import java.util.ArrayList;
import java.util.List;

import net.hadrus.alcocraft.fabric.BrewingRecipes;

import org.selnoren.port.ItalianDelightPort;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Pseudo
@Mixin(targets = "net.hadrus.alcocraft.fabric.AlcocraftJeiPlugin", remap = false)
public abstract class AlcocraftJeiRecipesMixin {
    // Keeps wines out of Alcocraft's own JEI brewing recipes.
    @Redirect(method = "registerRecipes",
            at = @At(value = "FIELD",
                    target = "Lnet/hadrus/alcocraft/fabric/BrewingRecipes;ALL:[Lnet/hadrus/alcocraft/fabric/BrewingRecipes$Brew;",
                    opcode = Opcodes.GETSTATIC),
            remap = false,
            require = 0)
    private BrewingRecipes.Brew[] italianDelight$beerRecipes() {
        // The filter keeps the original order, and a new array is built each time the field is
        // read.
        List<BrewingRecipes.Brew> beer = new ArrayList<>();
        for (BrewingRecipes.Brew brew : BrewingRecipes.ALL) {
            if (!ItalianDelightPort.isWine(brew.name())) beer.add(brew);
        }
        return beer.toArray(new BrewingRecipes.Brew[0]);
    }
}
