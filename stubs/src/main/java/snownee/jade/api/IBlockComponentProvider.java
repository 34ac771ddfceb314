/* Stand-in for Jade's IBlockComponentProvider (Jade): adds a block's lines to its tooltip on the client. */
package snownee.jade.api;

import net.minecraft.resources.Identifier;
import snownee.jade.api.config.IPluginConfig;

public interface IBlockComponentProvider {
    Identifier getUid();

    void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config);
}
