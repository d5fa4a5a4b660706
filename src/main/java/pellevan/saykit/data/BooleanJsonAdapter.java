/*
 * Gson adapter that writes a Flag as the JSON number 1 or 0 and reads such numbers back into a
 * Flag.
 */
package pellevan.saykit.data;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class BooleanJsonAdapter implements JsonDeserializer<Flag>, JsonSerializer<Flag> {
    /**
     * Only the value 1 yields ENABLED; 0, 2 or -1 all give DISABLED. A non-primitive element, such
     * as an object or an array, throws instead.
     */
    @Override
    public final Flag deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return json.getAsJsonPrimitive().getAsInt() == 1 ? Flag.ENABLED : Flag.DISABLED;
    }

    @Override
    public final JsonElement serialize(Flag flag, Type typeOfSrc, JsonSerializationContext context) {
        return !flag.enabled ? new JsonPrimitive(0) : new JsonPrimitive(1);
    }
}
