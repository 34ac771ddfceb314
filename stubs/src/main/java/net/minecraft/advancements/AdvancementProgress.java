/* Stand-in for Minecraft's AdvancementProgress: the criteria done so far; done when all are. */
package net.minecraft.advancements;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdvancementProgress {
    private final AdvancementHolder advancement;
    private final Set<String> completed = new LinkedHashSet<>();

    public AdvancementProgress(AdvancementHolder advancement) {
        this.advancement = advancement;
    }

    public boolean grantProgress(String criterion) { return completed.add(criterion); }
    public boolean isDone() { return completed.containsAll(advancement.criteria()); }
}
