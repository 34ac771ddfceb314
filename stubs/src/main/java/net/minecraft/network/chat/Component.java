/*
 * Stand-in for Minecraft's Component: literal, translatable and keybind text with arguments.
 * getString gives the English text through Language; Serializer turns a component into JSON and back.
 */
package net.minecraft.network.chat;

import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public interface Component extends FormattedText {
    /** "text", "translate" or "keybind". */
    String kind();

    /** The literal text, translation key or key name. */
    String text();

    List<Object> args();

    /**
     * The copy has no style here, while Minecraft's copy keeps it.
     */
    default MutableComponent copy() {
        return new MutableComponent(kind(), text(), args());
    }

    static MutableComponent literal(String text) { return new MutableComponent("text", text, List.of()); }
    static MutableComponent translatable(String key) { return new MutableComponent("translate", key, List.of()); }
    static MutableComponent translatable(String key, Object... args) { return new MutableComponent("translate", key, List.of(args)); }
    static MutableComponent keybind(String name) { return new MutableComponent("keybind", name, List.of()); }

    final class Serializer {
        private Serializer() {
        }

        public static String toJson(Component component) {
            return tree(component).toString();
        }

        public static Component fromJson(String json) {
            return read(JsonParser.parseString(json).getAsJsonObject());
        }

        /**
         * Style is left out, and arguments that are not components become strings, so a number
         * comes back as text; Minecraft keeps both.
         */
        private static JsonObject tree(Component component) {
            JsonObject json = new JsonObject();
            json.addProperty(component.kind(), component.text());
            if (!component.args().isEmpty()) {
                JsonArray with = new JsonArray();
                for (Object arg : component.args()) {
                    if (arg instanceof Component inner) with.add(tree(inner));
                    else with.add(String.valueOf(arg));
                }
                json.add("with", with);
            }
            return json;
        }

        private static Component read(JsonObject json) {
            String kind = json.has("translate") ? "translate" : json.has("keybind") ? "keybind" : "text";
            List<Object> args = new java.util.ArrayList<>();
            if (json.has("with")) {
                for (JsonElement arg : json.getAsJsonArray("with")) args.add(arg.isJsonObject() ? read(arg.getAsJsonObject()) : arg.getAsString());
            }
            return new MutableComponent(kind, json.get(kind).getAsString(), args);
        }
    }
}
