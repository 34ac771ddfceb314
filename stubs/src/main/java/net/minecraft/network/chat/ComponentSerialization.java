/* Stand-in for Minecraft's ComponentSerialization: an optional component sent as its JSON text. */
package net.minecraft.network.chat;

import java.util.Optional;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public final class ComponentSerialization {
    public static final StreamCodec<RegistryFriendlyByteBuf, Optional<Component>> OPTIONAL_STREAM_CODEC =
            ByteBufCodecs.optional(ByteBufCodecs.STRING_UTF8.map(Component.Serializer::fromJson, Component.Serializer::toJson));
}
