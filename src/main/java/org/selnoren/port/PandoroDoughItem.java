/*
 * Subclass of class_1792 whose method_7861 override keeps the superclass result and may also add a
 * status effect to the user, returning that superclass result unchanged.
 */
package org.selnoren.port;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public final class PandoroDoughItem extends class_1792 {
    public PandoroDoughItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 level, class_1309 user) {
        // The superclass logic runs first, so the returned stack always comes from it, and the
        // effect roll below never changes that stack.
        class_1799 result = super.method_7861(stack, level, user);
        // Server side only: 30% chance to apply a 600-tick status effect after eating
        if (!level.field_9236 && level.field_9229.method_43057() < 0.3F) {
            user.method_6092(new class_1293(class_1294.field_5903, 600, 0));
        }
        return result;
    }
}
