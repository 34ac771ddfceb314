/* Stand-in for Jade's IServerDataProvider (Jade): writes a block's data on the server for the client's tooltip. */
package snownee.jade.api;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;

public interface IServerDataProvider<T> {
    Identifier getUid();

    void appendServerData(CompoundTag data, T accessor);
}
