/* Stand-in for Minecraft's ByteBufCodecs: stream codecs for var-longs, UTF-8 strings and optionals. */
package net.minecraft.network.codec;

import java.nio.charset.StandardCharsets;
import java.util.Optional;

import io.netty.buffer.ByteBuf;

public interface ByteBufCodecs {
    // Seven bits a byte, low bits first; the high bit says another byte follows.
    StreamCodec<ByteBuf, Long> VAR_LONG = StreamCodec.of((buffer, value) -> {
        long v = value;
        for (; (v & ~0x7FL) != 0; v >>>= 7) buffer.writeByte((int) (v & 0x7F) | 0x80);
        buffer.writeByte((int) v);
    }, buffer -> {
        long v = 0;
        byte b;
        int shift = 0;
        do {
            b = buffer.readByte();
            v |= (long) (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return v;
    });

    // Byte length as a var-long, then the UTF-8 bytes.
    StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((buffer, value) -> {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        VAR_LONG.encode(buffer, (long) bytes.length);
        buffer.writeBytes(bytes);
    }, buffer -> buffer.readCharSequence((int) (long) VAR_LONG.decode(buffer), StandardCharsets.UTF_8).toString());

    // A presence flag, then the value if present.
    static <B extends ByteBuf, V> StreamCodec<B, Optional<V>> optional(StreamCodec<? super B, V> codec) {
        return StreamCodec.of((buffer, value) -> {
            buffer.writeBoolean(value.isPresent());
            value.ifPresent(v -> codec.encode(buffer, v));
        }, buffer -> buffer.readBoolean() ? Optional.of(codec.decode(buffer)) : Optional.empty());
    }
}
