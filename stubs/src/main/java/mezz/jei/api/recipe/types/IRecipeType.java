/* Stand-in for JEI's IRecipeType (JEI): a recipe type's id and recipe class; equal by both. */
package mezz.jei.api.recipe.types;

import net.minecraft.resources.Identifier;

public interface IRecipeType<T> {
    Identifier getUid();

    Class<? extends T> getRecipeClass();

    static <T> IRecipeType<T> create(String nameSpace, String path, Class<? extends T> recipeClass) {
        return new Impl<>(Identifier.fromNamespaceAndPath(nameSpace, path), recipeClass);
    }

    record Impl<T>(Identifier getUid, Class<? extends T> getRecipeClass) implements IRecipeType<T> {}
}
