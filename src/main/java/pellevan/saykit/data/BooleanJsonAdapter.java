package pellevan.saykit.data;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Gson adapter storing Flag as the JSON number 1 or 0.
 */
public final class BooleanJsonAdapter implements JsonDeserializer, JsonSerializer {
    @Override
    public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Flag flag;
        // Only exactly 1 reads as ENABLED; 0, 2 or -1 give DISABLED. A non-primitive or
        // non-numeric value throws.
        flag = (json.getAsJsonPrimitive().getAsInt() == 1 ? Flag.ENABLED : Flag.DISABLED);
        return flag;
    }

    @Override
    public final JsonElement serialize(Object obj, Type typeOfSrc, JsonSerializationContext context) {
        JsonPrimitive jsonPrimitive;
        jsonPrimitive = (!(((Flag) obj).enabled)
            ? new JsonPrimitive(Integer.valueOf(0)) : new JsonPrimitive(Integer.valueOf(1)));
        return jsonPrimitive;
    }
}
