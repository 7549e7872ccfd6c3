/*
 * Turns an entity into a JSON string using a new default Gson instance for each call.
 */
package app.binding;

import com.talronor.erpxt.base.model.Entity;
import com.google.gson.Gson;

public class EntityJsonSerializer<TEntity extends Entity> {
    public String serialize(TEntity entity) {
        return (new Gson()).toJson(entity);
    }
}
