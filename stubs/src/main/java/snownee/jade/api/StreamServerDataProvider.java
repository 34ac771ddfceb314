/* Stand-in for Jade's StreamServerDataProvider (Jade): server data sent as the bytes of a stream codec, under the provider's uid. */
package snownee.jade.api;

import java.util.Optional;

import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

/**
 * Encodes streamData's value, when not null, into bytes under the uid; decodeFromData reads them
 * back, or gives empty if absent.
 */
public interface StreamServerDataProvider<T extends BlockAccessor, D> extends IServerDataProvider<T> {
    D streamData(T accessor);

    StreamCodec<RegistryFriendlyByteBuf, D> streamCodec();

    @Override
    default void appendServerData(CompoundTag data, T accessor) {
        D value = streamData(accessor);
        if (value != null) {
            RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
            streamCodec().encode(buffer, value);
            data.putByteArray(getUid().toString(), ByteBufUtil.getBytes(buffer));
        }
    }

    default Optional<D> decodeFromData(T accessor) {
        return accessor.getServerData().getByteArray(getUid().toString())
                .map(bytes -> streamCodec().decode(new RegistryFriendlyByteBuf(Unpooled.wrappedBuffer(bytes))));
    }
}
